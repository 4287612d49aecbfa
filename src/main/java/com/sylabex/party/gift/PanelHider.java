/*
 * Holds a GiftAnimationFragment and dismisses its gift only while that fragment is visible, so a
 * hidden panel is left untouched.
 */
package com.sylabex.party.gift;

public final class PanelHider {
    public final GiftAnimationFragment panel;

    public PanelHider(GiftAnimationFragment giftAnimationFragment) {
        this.panel = giftAnimationFragment;
    }

    public final void hidePanelIfVisible() {
        GiftAnimationFragment giftAnimationFragment = this.panel;
        if (giftAnimationFragment.isVisible()) {
            giftAnimationFragment.dismissGift();
        }
    }
}
