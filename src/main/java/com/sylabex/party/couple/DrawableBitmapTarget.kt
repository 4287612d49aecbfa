/*
 * Glide target that takes a loaded Drawable and passes its Bitmap to the callback. Every branch of
 * onResourceReady calls deliverBitmap, so type never changes the result. A drawable that is not a
 * BitmapDrawable yields no callback at all.
 */
package com.sylabex.party.couple

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class DrawableBitmapTarget(val type: Int, val callback: (Bitmap) -> Unit) :
    CustomTarget<Drawable>() {

    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        when (type) {
            0 -> {

                deliverBitmap(resource)
            }
            1 -> {

                deliverBitmap(resource)
            }
            2 -> {

                deliverBitmap(resource)
            }
            3 -> {

                deliverBitmap(resource)
            }
            else -> {

                deliverBitmap(resource)
            }
        }
    }

    // Only bitmap-backed drawables are handed to the callback
    fun deliverBitmap(drawable: Drawable) {
        if (drawable is BitmapDrawable) {
            callback(drawable.bitmap)
        }
    }

    /**
     * Nothing is released or shown when Glide clears the load, and the callback is not called.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
