/*
 * Glide custom target that hands a loaded image to a Kotlin callback as a Bitmap. onResourceReady
 * casts the resource to Drawable and passes it to handleDrawable, which calls the callback only
 * for a BitmapDrawable. Both type values take identical paths, and clearing the load does nothing.
 */
package com.sylabex.party.gift;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.functions.Function1;

public final class DrawableBitmapTarget extends com.bumptech.glide.request.target.CustomTarget {
    public final int type;
    public final Function1 callback;

    public DrawableBitmapTarget(Function1 function1, int i10) {
        this.type = i10;
        this.callback = function1;
    }

    public final void handleDrawable(Drawable drawable) {
        switch (this.type) {
            case 0:
                // Any drawable that is not a BitmapDrawable is dropped silently, and the callback
                // is never called for it.
                if (drawable instanceof BitmapDrawable) {
                    this.callback.invoke(((BitmapDrawable) drawable).getBitmap());
                }
                return;
            default:
                if (drawable instanceof BitmapDrawable) {
                    this.callback.invoke(((BitmapDrawable) drawable).getBitmap());
                }
                return;
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        switch (this.type) {
            case 0:
                // A resource that is not a Drawable fails here with a ClassCastException.
                handleDrawable((Drawable) resource);
                return;
            default:
                handleDrawable((Drawable) resource);
                return;
        }
    }
}
