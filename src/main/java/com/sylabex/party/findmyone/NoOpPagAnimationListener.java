/*
 * PAGImageView listener whose five callbacks all do nothing, so it can be passed wherever a
 * listener is required without reacting to start, update, repeat, end or cancel.
 */
package com.sylabex.party.findmyone;

import org.libpag.PAGImageView;

public final class NoOpPagAnimationListener implements PAGImageView.PAGImageViewListener {
    @Override // org.libpag.PAGImageView.PAGImageViewListener
    public final void onAnimationCancel(PAGImageView pAGImageView) {
    }

    @Override // org.libpag.PAGImageView.PAGImageViewListener
    public final void onAnimationEnd(PAGImageView pAGImageView) {
    }

    @Override // org.libpag.PAGImageView.PAGImageViewListener
    public final void onAnimationRepeat(PAGImageView pAGImageView) {
    }

    @Override // org.libpag.PAGImageView.PAGImageViewListener
    public final void onAnimationStart(PAGImageView pAGImageView) {
    }

    @Override // org.libpag.PAGImageView.PAGImageViewListener
    public final void onAnimationUpdate(PAGImageView pAGImageView) {
    }
}
