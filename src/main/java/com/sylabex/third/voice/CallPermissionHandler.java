/*
 * Runs after a permission request made for starting a call. Denial does nothing; on grant it asks
 * the token API for a voice call token for userId and channelName. The Retrofit call is enqueued
 * with a VoiceCallRequestCallback that receives the manager, the user and caller details, the
 * conversation type, the flag and the context, so call setup goes on in that callback.
 */
package com.sylabex.third.voice;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.PermissionUtils;
import com.sylabex.ofo.business.chat.entity.VoiceCallTokenResult;
import com.sylabex.ofo.network.IResult;
import com.sylabex.ofo.network.RequestHelper;

import io.rong.imlib.model.Conversation;

public final class CallPermissionHandler implements PermissionUtils.SimpleCallback {
    public final Context context;

    public final String userId;

    public final String userName;

    public final int flag;

    public final Conversation.ConversationType conversationType;

    public final String token;

    public final String callerName;

    public final String sourceTag;

    public final String channelName;

    public final VoiceCallManager manager;

    public CallPermissionHandler(VoiceCallManager manager, FragmentActivity activity, String userId, String userName, Conversation.ConversationType conversationType, String token, String callerName, String sourceTag, String channelName) {
        this.manager = manager;
        this.context = activity;
        this.userId = userId;
        this.userName = userName;
        // flag is fixed at 0 here and is only forwarded to VoiceCallRequestCallback.
        this.flag = 0;
        this.conversationType = conversationType;
        this.token = token;
        this.callerName = callerName;
        this.sourceTag = sourceTag;
        this.channelName = channelName;
    }

    /**
     * On denial no request is sent and the manager is left unchanged.
     */
    @Override
    public final void onDenied() {
    }

    @Override
    public final void onGranted() {
        VoiceCallManager manager = this.manager;
        VoiceCallTokenApi voiceCallTokenApi = (VoiceCallTokenApi) RequestHelper.INSTANCE.getApi().create(VoiceCallTokenApi.class);
        String channelName = this.channelName;
        String userId = this.userId;
        retrofit2.Call<IResult<VoiceCallTokenResult>> call = voiceCallTokenApi.fetchVoiceCallToken(userId, channelName);
        call.enqueue(new VoiceCallRequestCallback(manager, this.userId, this.userName, this.token, this.sourceTag, this.callerName, this.conversationType, this.flag, this.context));
    }
}
