/*
 * Adapts a Glide bitmap load into a single callback: a loaded bitmap is passed through, and a
 * failed load passes null, so callers must handle null.
 */
package com.sylabex.ofo.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition

class BitmapCallbackTarget(val callback: (Bitmap?) -> Unit) :
    com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {

    override fun onLoadFailed(errorDrawable: Drawable?) {
        callback(null)
    }

    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
        callback(bitmap)
    }
}
