/*
 * Main-thread task that GiftPlayLoadListener posts after its single playback, with type 0 on
 * completion and 1 on failure; it hides the listener's panel when one was given.
 */
package com.sylabex.party.gift;

public final class PlayEndRunnable implements Runnable {
    public final int type;
    public final GiftPlayLoadListener player;

    public PlayEndRunnable(GiftPlayLoadListener giftPlayLoadListener, int i10) {
        this.type = i10;
        this.player = giftPlayLoadListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both type values run the same code, and a null panel makes the task do nothing.
        switch (this.type) {
            case 0:
                PanelHider panelHider = this.player.callback;
                if (panelHider != null) {
                    panelHider.hidePanelIfVisible();
                    return;
                }
                return;
            default:
                PanelHider panelHider2 = this.player.callback;
                if (panelHider2 != null) {
                    panelHider2.hidePanelIfVisible();
                    return;
                }
                return;
        }
    }
}
