/*
 * Main-thread task that GiftVapPlayListener posts at the end of a playback chain, with type 0
 * after completion and 1 after failure; it hides the listener's panel when one was given.
 */
package com.sylabex.party.gift;

public final class PlayCompleteRunnable implements Runnable {
    public final int type;
    public final GiftVapPlayListener listener;

    public PlayCompleteRunnable(GiftVapPlayListener giftVapPlayListener, int i10) {
        this.type = i10;
        this.listener = giftVapPlayListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both type values run the same code, and a null panel makes the task do nothing.
        switch (this.type) {
            case 0:
                PanelHider panelHider = this.listener.callback;
                if (panelHider != null) {
                    panelHider.hidePanelIfVisible();
                    return;
                }
                return;
            default:
                PanelHider panelHider2 = this.listener.callback;
                if (panelHider2 != null) {
                    panelHider2.hidePanelIfVisible();
                    return;
                }
                return;
        }
    }
}
