package com.sylabex.party.gift;

import android.widget.ImageView;

import org.libpag.PAGImageView;

/**
 * When the fly animation ends, the image view and the animation view are removed from the layout.
 */
public final class FlyMicGiftAnimListener implements PAGImageView.PAGImageViewListener {
    public final PAGImageView animView;
    public final ImageView imageView;
    public final FlyMicGiftLayout layout;

    public FlyMicGiftAnimListener(PAGImageView pAGImageView, FlyMicGiftLayout flyMicGiftLayout, ImageView imageView) {
        this.animView = pAGImageView;
        this.layout = flyMicGiftLayout;
        this.imageView = imageView;
    }

    @Override // org.libpag.PAGImageView.PAGImageViewListener
    public final void onAnimationCancel(PAGImageView pAGImageView) {
    }

    @Override // org.libpag.PAGImageView.PAGImageViewListener
    public final void onAnimationEnd(PAGImageView pAGImageView) {
        PAGImageView pAGImageView2 = this.animView;
        // Unregistered first, so this listener never fires again for the same view.
        pAGImageView2.removeListener(this);
        FlyMicGiftLayout flyMicGiftLayout = this.layout;
        // Once the layout is detached, its children are left untouched.
        if (flyMicGiftLayout.getDetached()) {
            return;
        }
        flyMicGiftLayout.removeView(this.imageView);
        flyMicGiftLayout.removeView(pAGImageView2);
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
