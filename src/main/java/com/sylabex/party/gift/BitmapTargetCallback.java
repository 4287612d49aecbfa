/*
 * Adapts a Glide CustomTarget to a Kotlin one-argument callback that receives a Bitmap. Glide
 * delivers the finished load to onResourceReady, which casts it to Drawable and passes it to
 * deliverBitmap, and only a BitmapDrawable reaches the callback.
 */
package com.sylabex.party.gift;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function1;

public final class BitmapTargetCallback extends com.bumptech.glide.request.target.CustomTarget {
    /**
     * Chooses a switch branch in both methods, though every value leads to the same call.
     */
    public final int mode;
    public final Function1 callback;

    public BitmapTargetCallback(Function1 callback, int mode) {
        super();
        this.mode = mode;
        this.callback = callback;
    }

    // Hands the loaded bitmap to the callback; both modes behave the same.
    public final void deliverBitmap(Drawable drawable) {
        switch (this.mode) {
            case 0:
                if (drawable instanceof BitmapDrawable) {
                    this.callback.invoke(((BitmapDrawable) drawable).getBitmap());
                    return;
                }
                // Any other Drawable type ends here, and the callback is never invoked for this
                // load.
                break;
            default:
                if (drawable instanceof BitmapDrawable) {
                    this.callback.invoke(((BitmapDrawable) drawable).getBitmap());
                    return;
                }
                break;
        }
    }

    @Override
    public final void onResourceReady(Object o, com.bumptech.glide.request.transition.Transition transition) {
        switch (this.mode) {
            case 0:
                deliverBitmap((Drawable) o);
                break;
            default:
                deliverBitmap((Drawable) o);
                break;
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
