/*
 * Listener for PAGImageView whose start, update, end, cancel and repeat callbacks all have empty
 * bodies, so registering it reacts to no animation event.
 */
package com.sylabex.ofo.business.user;

import org.libpag.PAGImageView;

public final class SilentPagImageListener implements PAGImageView.PAGImageViewListener {
    @Override
    public final void onAnimationStart(PAGImageView view) {
    }

    @Override
    public final void onAnimationUpdate(PAGImageView view) {
    }

    @Override
    public final void onAnimationEnd(PAGImageView view) {
    }

    @Override
    public final void onAnimationCancel(PAGImageView view) {
    }

    @Override
    public final void onAnimationRepeat(PAGImageView view) {
    }
}
