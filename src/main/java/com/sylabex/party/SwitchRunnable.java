/*
 * Runnable whose behaviour is chosen by kind: kind 0 repeats a 30-second tick, kind 1 reports a
 * successful login, and any other kind tears down the RTC engine.
 */
package com.sylabex.party;

import io.agora.rtc.RtcEngine;

public final class SwitchRunnable implements Runnable {
    public final int kind;

    public final Object target;

    public SwitchRunnable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int n = this.kind;
        final Object target = this.target;
        switch (n) {
            case 0: {
                ((PartySession) target).mainHandler.postDelayed(this, 30000L);
                return;
            }
            case 1: {
                final RtmLoginCallback rtmLoginCallback = (RtmLoginCallback) target;
                rtmLoginCallback.loginHolder.callback.onResult(true, null);
                return;
            }
            default: {
                // Every other kind, including the 2 posted by VoiceEngineHolder.release, destroys
                // the RTC engine.
                RtcEngine.destroy();
                return;
            }
        }
    }
}
