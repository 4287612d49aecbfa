/*
 * Closes a GiftAnimPreviewDialog when its animation finishes or fails; all other player events are
 * ignored.
 */
package com.sylabex.party.gift;

import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.inter.IAnimListener;

public final class PartyGiftDialogPlayListener implements IAnimListener {
    public final GiftAnimPreviewDialog dialog;

    public PartyGiftDialogPlayListener(GiftAnimPreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onVideoDestroy() {
    }

    @Override
    public final void onFailed(int i10, String str) {
        // dismissAllowingStateLoss lets the dialog close even after its host has saved state,
        // where a plain dismiss would throw.
        this.dialog.dismissAllowingStateLoss();
    }

    @Override
    public final void onVideoRender(int i10, AnimConfig animConfig) {
    }

    @Override
    public final boolean onVideoConfigReady(AnimConfig animConfig) {
        return true;
    }

    @Override
    public final void onVideoComplete() {
        this.dialog.dismissAllowingStateLoss();
    }

    @Override
    public final void onVideoStart() {
    }
}
