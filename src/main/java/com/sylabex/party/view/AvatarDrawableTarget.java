/*
 * Bridges a Glide image load to KingAvatarView. A ready bitmap is written into the view's avatar
 * fields, a cleared load empties them, and each change schedules a redraw.
 */
package com.sylabex.party.view;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target that stores a loaded bitmap and its source rect in KingAvatarView, then triggers a
 * redraw.
 */
public final class AvatarDrawableTarget extends CustomTarget<Drawable> {
    public final KingAvatarView avatarView;

    public AvatarDrawableTarget(KingAvatarView avatarView) {
        this.avatarView = avatarView;
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // After Glide clears a load, the old resource must no longer be used, so dropping the
        // reference keeps the view from drawing a bitmap Glide may reuse.
        this.avatarView.avatar = null;
        this.avatarView.postInvalidate();
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        final Drawable drawable = resource;
        // Only bitmap-backed drawables are taken; any other Drawable type is ignored and the
        // previous avatar stays as it was.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            this.avatarView.avatar = bitmap;
            // The source rect spans the whole bitmap, e.g. a 120x120 image gives (0, 0, 120, 120).
            this.avatarView.avatarSrc = new Rect(0, 0, this.avatarView.avatar.getWidth(), this.avatarView.avatar.getHeight());
            // postInvalidate is used so the redraw request is valid even when this callback does
            // not run on the UI thread.
            this.avatarView.postInvalidate();
        }
    }
}
