/*
 * Animation-end callback that reports the anim captured at construction, not the view's current
 * anim, to the view's listener as ready. It then queues the view's hide task.
 */
package com.sylabex.party.dialog.animation;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class AvatarAnimEndCallback extends Animatable2.AnimationCallback {
    public final AvatarAnim anim;
    public final SimpleAvatarAnimView view;

    public AvatarAnimEndCallback(SimpleAvatarAnimView simpleAvatarAnimView, AvatarAnim avatarAnim) {
        this.view = simpleAvatarAnimView;
        this.anim = avatarAnim;
    }

    @Override // android.graphics.drawable.Animatable2.AnimationCallback
    public final void onAnimationEnd(Drawable drawable) {
        super.onAnimationEnd(drawable);
        int mode = SimpleAvatarAnimView.DEFAULT_MODE;
        SimpleAvatarAnimView simpleAvatarAnimView = this.view;
        AvatarAnimListener avatarAnimListener = simpleAvatarAnimView.animListener;
        // With no listener set, only the hide task runs.
        if (avatarAnimListener != null) {
            avatarAnimListener.onAnimationReady(this.anim);
        }
        // A zero delay still queues the hide on the handler, so it runs after this callback
        // returns, not inside it.
        simpleAvatarAnimView.handler.postDelayed(simpleAvatarAnimView.hideTask, 0L);
    }
}
