/*
 * When the gift animation drawable finishes, removes the drawable from the view's avatarImage so
 * its last frame is no longer shown.
 */
package com.sylabex.party.view;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class GiftAnimCallback extends Animatable2.AnimationCallback {

    public final PartyAvatarGiftAnimView animView;

    public GiftAnimCallback(PartyAvatarGiftAnimView animView) {
        this.animView = animView;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        super.onAnimationEnd(drawable);
        ImageView avatarImage = this.animView.avatarImage;
        // avatarImage can be null; the callback then does nothing.
        if (avatarImage != null) avatarImage.setImageDrawable(null);
    }
}
