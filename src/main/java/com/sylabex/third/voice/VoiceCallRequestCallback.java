/*
 * Handles the server's answer to a voice or video call request. A successful response with result
 * 0 stores the returned RTC token, the channel and the peer details on the call manager. It then
 * marks the call outgoing and ringing, arms a 60-second timeout, sends the call command and posts
 * a page switch. Any other response shows an error toast, and a failed request shows a custom
 * toast whose text depends on the exception type.
 */
package com.sylabex.third.voice;

import android.app.Application;
import android.content.Context;

import app.context.AppHelper;
import tasks.PageSelectRunnable;
import app.util.ToastAndJsonUtils;
import analytics.Analytics;

import com.sylabex.OfoApp;
import com.sylabex.ofo.business.chat.entity.VoiceCallTokenResult;
import com.sylabex.ofo.network.ApiException;
import com.sylabex.ofo.network.IResult;

import io.rong.imlib.model.Conversation;

import java.io.IOException;
import java.net.ConnectException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public final class VoiceCallRequestCallback implements Callback {
    public final VoiceCallManager callManager;
    public final String otherUserId;
    public final String targetId;
    public final String callerName;
    public final String callerAvatar;
    public final String callerPortrait;
    public final Conversation.ConversationType conversationType;
    /**
     * 1 selects the video call command "ofo_video_call"; any other value sends "ofo_call".
     */
    public final int callType;
    public final Context context;

    public VoiceCallRequestCallback(VoiceCallManager callManager, String otherUserId, String targetId, String callerName, String callerAvatar, String callerPortrait, Conversation.ConversationType conversationType, int callType, Context context) {
        this.callManager = callManager;
        this.otherUserId = otherUserId;
        this.targetId = targetId;
        this.callerName = callerName;
        this.callerAvatar = callerAvatar;
        this.callerPortrait = callerPortrait;
        this.conversationType = conversationType;
        this.callType = callType;
        this.context = context;
    }

    @Override
    public void onResponse(Call call, final Response response) {
        // A call starts only if the response is successful, a body is present and its result code is
        // 0. Any other outcome takes the toast branch.
        if (response.isSuccessful() && response.body() != null && ((IResult) response.body()).getResult() == 0) {
            IResult result = (IResult) response.body();
            Analytics.putParamsAndTrack(androidx.core.app.k_2.f("call", "action", "begin"),
                    "other_user_id", otherUserId, "campaign", "im");
            callManager.token = ((VoiceCallTokenResult) result.getData()).getRtc_token();
            callManager.channelName = ((VoiceCallTokenResult) result.getData()).getChannel_name();
            callManager.conversationId = targetId;
            // Constructor values land in differently named manager fields: callerName goes to
            // targetId, callerAvatar to avatarUrl and callerPortrait to nickname, which the
            // fragment later shows as the peer's avatar and name.
            callManager.targetId = callerName;
            callManager.avatarUrl = callerAvatar;
            callManager.nickname = callerPortrait;
            callManager.userId = otherUserId;
            callManager.outgoing = true;
            callManager.conversationType = conversationType;
            // Ringing until the other side answers (CallMessageHandler joins on "ofo_call_receive") or the timeout.
            callManager.callState = 1;
            // The manager's timeoutTask runs after 60000 ms, or 60 s, unless it is removed from
            // the handler before then.
            callManager.handler.postDelayed(callManager.timeoutTask, 60000L);
            callManager.sendCallCommand(targetId, callType == 1 ? "ofo_video_call" : "ofo_call");
            // Posting defers the page switch until after this callback returns, running it on the
            // manager's handler.
            callManager.handler.post(new PageSelectRunnable(callType, 4, this, targetId, context));

        } else {
            Application application = OfoApp.instance;
            // The body's message is preferred. The HTTP message is used only when there is no body.
            ToastAndJsonUtils.showToast(AppHelper.getContext(), response.body() != null ? ((IResult) response.body()).getMessage() : response.message());
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // -9999 marks a failure that is not an API error, since only ApiException supplies a real
        // code. ConnectException is an IOException, so it must be tested before the IOException
        // branch to get its own message. An HttpException with code 500 reads "Network
        // Error[500]".
        int code = -9999;
        String msg;
        if (t instanceof ApiException) {
            code = ((ApiException) t).getErrorCode();
            msg = t.getMessage();
        } else if (t instanceof HttpException) {
            msg = ("Network Error[" + ((HttpException) t).code() + "]");
        } else if (t instanceof ConnectException) {
            msg = ("Connect Failed");
        } else if (t instanceof IOException) {
            msg = ("Connect Error");
        } else {
            msg = new StringBuilder("Error Happen,").append(t.getMessage()).toString();
        }
        String toastStr = msg;
        int imgId;
        // The image depends only on the code: an ApiException with any code other than -9999 picks
        // the second image, and every other throwable picks the first.
        imgId = (code == -9999 ) ? 2131690911 : 2131690912;
        Application application = OfoApp.instance;
        ToastAndJsonUtils.Companion.showCustomToast(AppHelper.getContext(), toastStr, imgId, true, false);
    }
}
