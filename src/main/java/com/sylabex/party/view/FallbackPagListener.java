/*
 * Keeps a fallback image on screen until a PAG animation actually begins. The first start hides
 * the image, and either a start or a cancel detaches this listener, so it acts at most once.
 */
package com.sylabex.party.view;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import org.libpag.PAGView;

public final class FallbackPagListener implements PAGView.PAGViewListener {
    public final ImageView fallbackView;
    public final PAGView pagView;

    public FallbackPagListener(ImageView fallbackView, PAGView pagView) {
        this.fallbackView = fallbackView;
        this.pagView = pagView;
    }

    @Override
    public void onAnimationStart(PAGView pagView) {
        Log.d("CommonBroadcastView", "showFallbackUntilPagStarts: onAnimationStart");
        // INVISIBLE rather than GONE keeps the image's layout space, so surrounding views do not
        // shift.
        fallbackView.setVisibility(View.INVISIBLE);
        this.pagView.removeListener(this);
    }

    @Override
    public void onAnimationCancel(PAGView pagView) {
        // On cancel the fallback image is left visible, because the animation never showed.
        this.pagView.removeListener(this);
    }

    @Override
    public void onAnimationEnd(PAGView pagView) {
    }

    @Override
    public void onAnimationRepeat(PAGView pagView) {
    }

    @Override
    public void onAnimationUpdate(PAGView pagView) {
    }
}
