/*
 * Runnable posted to manager.handler that ends the call for action 0 or, for any other action,
 * marks a ringing call as connected.
 */
package com.sylabex.third.voice;

import callevent.CallConnectedEvent;
import org.greenrobot.eventbus.EventBus;

public final class CallStateTask implements Runnable {
    public final int action;

    public final VoiceCallManager manager;

    public CallStateTask(VoiceCallManager manager, int action) {
        this.action = action;
        this.manager = manager;
    }

    @Override
    public final void run() {
        int action = this.action;
        VoiceCallManager manager = this.manager;
        switch (action) {
            case 0:
                manager.endCall();
                break;
            default:
                int state = manager.callState;
                // a ringing call becomes connected
                if (state == 1 && state != 2) {
                    // Only a call in state 1 becomes 2, so a repeated post changes nothing. The
                    // timeout task is removed so it no longer runs, and startTimeMillis starts the
                    // duration that CallTimeoutTask measures.
                    manager.callState = 2;
                    manager.handler.removeCallbacks(manager.timeoutTask);
                    manager.startTimeMillis = System.currentTimeMillis();
                    CallConnectedEvent event = new CallConnectedEvent();
                    EventBus.getDefault().post(event);
                }
                break;
        }

    }
}
