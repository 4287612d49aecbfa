/*
 * Runnable whose action picks one of two jobs. Action 0 is a ring timeout: if the call is still in
 * state 1, it tells the peer, stores a timeout record and ends the call. Any other action is a
 * duration tick: it refreshes the fragment's shown duration, or ends the call and stops the
 * fragment timer once the set limit is reached.
 */
package com.sylabex.third.voice;

import cn.thinkingdata.android.ScreenTimerTask;

import com.sylabex.ofo.business.analyse.GAEvent;

import app.util.ToastAndJsonUtils;

import java.util.Timer;

/**
 * With action 0 the target is a VoiceCallManager. With any other action it is a ScreenTimerTask whose d is
 * the VoiceCallFragment.
 */
public final class CallTimeoutTask implements Runnable {
    public final int action;
    public final Object target;

    public CallTimeoutTask(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int type = this.action;
        Object target = this.target;

        VoiceCallManager manager;
        switch (type) {
            case 0:
                manager = (VoiceCallManager) target;
                // Once the call has connected or ended, callState is no longer 1 and the timeout
                // does nothing.
                if (manager.callState == 1) {
                    GAEvent trackEvent = androidx.core.app.k_2.f("call", "action", "time_out");
                    trackEvent.putString("other_user_id", manager.userId);
                    trackEvent.track();
                    manager.sendCallCommand(manager.conversationId, "ofo_call_timeout");
                    manager.insertCallMessage(0, manager.conversationId, "call_timeout");
                    manager.endCall();
                    ToastAndJsonUtils.showToast(com.bumptech.glide.e_2.R(), "The other part did not answer!");
                }
                break;
            default:
                VoiceCallManager current = VoiceCallManager.getInstance();
                // pendingStartMillis is compared with elapsed whole seconds; a negative value is
                // reset to 0, and 0 disables the limit.
                if (current.pendingStartMillis < 0L) {
                    current.pendingStartMillis = 0L;
                }

                if (current.pendingStartMillis > 0L) {
                    long elapsed = System.currentTimeMillis() - VoiceCallManager.getInstance().startTimeMillis;
                    // Example: with startTimeMillis 600,500 ms ago, 600500 / 1000 = 600, so a
                    // limit of 600 ends the call on this tick.
                    if (elapsed / 1000L >= current.pendingStartMillis) {
                        current.sendCallCommand(current.conversationId, "ofo_call_cancel");
                        ToastAndJsonUtils.showToastById(com.bumptech.glide.e_2.R(), 2131886360);
                        current.endCall();
                        ScreenTimerTask holder = (ScreenTimerTask) target;
                        Timer timer = ((VoiceCallFragment) holder.d).timer;
                        // The fragment timer is cancelled and cleared, and the early return skips
                        // updateCallDuration for the ended call.
                        if (timer != null) {
                            timer.cancel();
                            ((VoiceCallFragment) holder.d).timer = null;
                        }

                        return;
                    }
                }

                ScreenTimerTask fragmentHolder = (ScreenTimerTask) target;
                ((VoiceCallFragment) fragmentHolder.d).updateCallDuration();
                break;
        }

    }
}
