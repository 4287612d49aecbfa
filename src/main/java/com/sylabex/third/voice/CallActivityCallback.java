/*
 * Callback that CallMessageHandler stores in manager.listener and adds to D_2.i.d when an incoming
 * call is shown as a full-screen notification. Its c method does nothing. d removes
 * manager.listener from that collection, then starts MediaCallActivity from the current top
 * activity with the stored call id, a fromNotification flag and an initiator value of 2, unless
 * MediaCallActivity is already on top.
 */
package com.sylabex.third.voice;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.C_2;
import com.blankj.utilcode.util.D_2;
import com.sylabex.ofo.util.LiveDataUtils;
import com.sylabex.ofo.util.LogUtils;

public final class CallActivityCallback implements C_2 {
    public final String callId;

    public final String callType;

    public final VoiceCallManager manager;

    public CallActivityCallback(VoiceCallManager manager, String callId, String callType) {
        this.manager = manager;
        this.callId = callId;
        this.callType = callType;
    }

    @Override
    public final void c() {
    }

    @Override
    public final void d(Activity activity) {
        VoiceCallManager manager = this.manager;
        CallActivityCallback listener = manager.listener;
        D_2.i.d.remove(listener);
        if (!(LiveDataUtils.getTopActivity() instanceof MediaCallActivity)) {
            Context context = LiveDataUtils.getTopActivity();
            String callId = this.callId;
            String callType = this.callType;
            // fromNotification is true only when callType equals VoiceCallManager.sharedTag.
            boolean fromNotification = TextUtils.equals(VoiceCallManager.sharedTag, callType);
            if (context != null) {
                LogUtils.logObject("start MediaCallActivity", "MediaCallActivity");
                context.startActivity(MediaCallActivity.createIntent(callId, context, fromNotification, 2));
            }
        }
    }
}
