package com.sylabex.party.dialog;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Posted with a decoded profile-skin drawable (MemberProfileDialog.applySingleImageToView): kind 0
 * starts its animation, every other kind stops it. A still image is left as it is.
 */
public final class SingleImageApplier implements Runnable {
    public final int kind;
    public final Drawable drawable;

    public SingleImageApplier(Drawable drawable, int i) {
        this.kind = i;
        this.drawable = drawable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Drawable drawable = this.drawable;
        switch (i) {
            case 0:
                if (drawable instanceof Animatable) {
                    ((Animatable) drawable).start();
                }
                break;
            default:
                if (drawable instanceof Animatable) {
                    ((Animatable) drawable).stop();
                }
                break;
        }
    }
}
