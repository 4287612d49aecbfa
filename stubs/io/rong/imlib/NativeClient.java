// Replacement for RongCloud IM's NativeClient: group and subscription calls, answered at once since no server runs here.
package io.rong.imlib;

import java.util.List;

import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.GroupInfo;
import io.rong.imlib.model.QuitGroupConfig;
import io.rong.imlib.model.SubscribeEventRequest;

public class NativeClient {
    private static final int PARAMETER_ERROR = IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR.getValue();

    /** Quits a group. */
    public static void g0(NativeClient client, String groupId, QuitGroupConfig config, IOperationCallback callback) {
        if (callback == null) return;
        if (groupId == null || groupId.isEmpty()) callback.onError(PARAMETER_ERROR);
        else callback.onSuccess();
    }

    /** Invites users into the conversation's group. */
    public static void m(NativeClient client, List<?> userIds, ConversationIdentifier identifier, IProgressResultCallback callback) {
        if (callback == null) return;
        if (identifier == null || userIds == null || userIds.isEmpty()) callback.onError(PARAMETER_ERROR);
        else callback.onSuccess();
    }

    /** Adds managers to a group. */
    public static void f(NativeClient client, String groupId, List<?> userIds, IOperationCallbackEx callback) {
        if (callback == null) return;
        if (groupId == null || userIds == null || userIds.isEmpty()) callback.onError(PARAMETER_ERROR, null);
        else callback.onSuccess();
    }

    /** Removes users from the conversation's group. */
    public static void v(NativeClient client, List<?> userIds, ConversationIdentifier identifier, IOperationCallback callback) {
        if (callback == null) return;
        if (identifier == null || userIds == null || userIds.isEmpty()) callback.onError(PARAMETER_ERROR);
        else callback.onSuccess();
    }

    /** Transfers a group to another owner. */
    public static void g(NativeClient client, String groupId, String userId, IOperationCallback callback) {
        if (callback == null) return;
        if (groupId == null || userId == null) callback.onError(PARAMETER_ERROR);
        else callback.onSuccess();
    }

    /** Creates a group; nothing is held for review here. */
    public static void j(NativeClient client, GroupInfo groupInfo, List<?> userIds, IExamineCallback callback) {
        if (callback == null) return;
        if (groupInfo == null || groupInfo.getGroupId() == null) callback.onError(PARAMETER_ERROR);
        else callback.onSuccess(false);
    }

    /** Subscribes to the users' online status. */
    public static void e0(NativeClient client, SubscribeEventRequest request, int a, int b, IProgressResultCallback callback) {
        if (callback == null) return;
        if (request == null || request.getUserIds().isEmpty()) callback.onError(PARAMETER_ERROR);
        else callback.onSuccess();
    }
}
