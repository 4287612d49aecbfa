/*
 * Handles confirmation of the hide-chat dialog for a UserProfileDialogFragment, and cancelling
 * does nothing. On confirm it builds a GAEvent from "hide_chat", "action" and "hide", and adds the
 * other user's id and the dialog's targetId. It also tags source and campaign as "im" through
 * Analytics.addParams. It then asks PinnedConversations to hide the dialog's conversation, passing
 * a RemoveCurrentConversation built on the dialog as the completion.
 */
package com.sylabex.ofo.business.chat;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.k_2;

import com.sylabex.ofo.business.analyse.GAEvent;
import com.sylabex.ofo.business.components.DialogCallback;
import com.sylabex.ofo.business.login.entity.UserInfo;

import java.util.List;

import analytics.Analytics;

public final class HideChatActionListener implements DialogCallback {
    public final UserProfileDialogFragment owner;

    public final Context context;

    public HideChatActionListener(UserProfileDialogFragment owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        GAEvent event = k_2.f("hide_chat", "action", "hide");
        UserProfileDialogFragment dialog = this.owner;
        UserInfo targetUser = dialog.targetUser;
        // When the dialog has no target user loaded, other_user_id is recorded as null.
        event.putString("other_user_id", targetUser != null ? targetUser.getUser_id() : null);
        event.putString("other_gened_id", dialog.targetId);
        Analytics.addParams(event, "source", "im", "campaign", "im");
        List pinned = PinnedConversations.pinnedTargetIds;
        PinnedConversations.hideConversation(dialog.conversationType, dialog.targetId, null, new RemoveCurrentConversation(dialog));
        Context current = this.context;
        // Only an OfoConversationActivity is finished; any other Activity, or a non-Activity
        // context, stays open.
        if (current instanceof Activity) {
            if (current instanceof OfoConversationActivity) {
                ((Activity) current).finish();
            }
        }

    }
}
