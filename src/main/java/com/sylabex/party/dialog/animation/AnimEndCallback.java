/*
 * Animation-end callback whose kind selects what happens. Kinds 0 and 1 forward the end event to a
 * target that must be an AnimationCallback. Any other kind treats the target as a
 * SimpleAvatarAnimView. If that view's current anim has no local result ids, its hide task is
 * posted. Otherwise its file URL is loaded through Glide into a DrawableTarget, and the view's
 * listener is told the anim is ready.
 */
package com.sylabex.party.dialog.animation;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.sylabex.ofo.business.DrawableTarget;


public final class AnimEndCallback extends Animatable2.AnimationCallback {
    public final int kind;
    /**
     * The runtime type must match kind, because each branch casts it; a mismatch throws
     * ClassCastException when the animation ends.
     */
    public final Object target;

    public AnimEndCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.graphics.drawable.Animatable2.AnimationCallback
    public final void onAnimationEnd(Drawable drawable) {
        switch (this.kind) {
            case 0:
                super.onAnimationEnd(drawable);
                ((Animatable2.AnimationCallback) this.target).onAnimationEnd(drawable);
                return;
            case 1:
                super.onAnimationEnd(drawable);
                ((Animatable2.AnimationCallback) this.target).onAnimationEnd(drawable);
                return;
            default:
                super.onAnimationEnd(drawable);
                SimpleAvatarAnimView simpleAvatarAnimView = (SimpleAvatarAnimView) this.target;
                AvatarAnim avatarAnim = simpleAvatarAnimView.currentAnim;
                Runnable hideTask = simpleAvatarAnimView.hideTask;
                Handler handler = simpleAvatarAnimView.handler;
                // Short-circuit order matters: a null anim, null ids or an empty array, for
                // example length 0, all hide the view right away without touching Glide.
                if (avatarAnim == null || avatarAnim.getLocalAnimationResultIds() == null || simpleAvatarAnimView.currentAnim.getLocalAnimationResultIds().length == 0) {
                    // Posted rather than run inline, so hiding happens on the handler's thread
                    // after this callback returns.
                    handler.post(hideTask);
                } else {
                    try {
                        RequestManager requestManager = Glide.with(simpleAvatarAnimView.getContext());
                        // DiskCacheStrategy.ALL caches both the source data and the decoded
                        // resource on disk.
                        RequestOptions options = (RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
                        // Set as defaults on the manager for this context, so later requests made
                        // through it share this caching.
                        requestManager.applyDefaultRequestOptions(options);
                        RequestBuilder<Drawable> builder = requestManager.load(SimpleAvatarAnimView.getFileUrl(simpleAvatarAnimView.currentAnim));
                        // DrawableTarget receives the loaded result on the main thread
                        // (AnimationExecutors.CALLBACK_EXECUTOR, Glide's default).
                        builder.into(new DrawableTarget(simpleAvatarAnimView, 1));
                    } catch (Exception e) {
                        // Only exceptions thrown while building the request land here; in that
                        // case the view is hidden after 3000 ms instead of staying up.
                        handler.postDelayed(hideTask, 3000L);
                    }
                    // This follows the try block, so the listener is notified after a successful
                    // start or a caught failure, but never on the immediate-hide branch.
                    AvatarAnim currentAnim = simpleAvatarAnimView.currentAnim;
                    AvatarAnimListener avatarAnimListener = simpleAvatarAnimView.animListener;
                    if (avatarAnimListener != null) {
                        avatarAnimListener.onAnimationReady(currentAnim);
                    }
                }
                return;
        }
    }
}
