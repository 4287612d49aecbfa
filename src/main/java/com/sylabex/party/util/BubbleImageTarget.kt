/*
 * Receives a downloaded bubble image file from Glide and uses it as a stretchable nine-patch
 * background on targetView. The fallback resource is shown while loading. It is also used whenever
 * the file does not decode or carries no valid nine-patch chunk.
 */
package com.sylabex.party.util

import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import java.io.File
import kotlin.jvm.internal.s_2
import com.bumptech.glide.request.transition.Transition

class BubbleImageTarget(private val fallbackResId: Int, private val targetView: View) : CustomTarget<File>() {

    /**
     * Shows the fallback at once, so the view is not bare during the download; a fallbackResId of
     * 0 means no fallback.
     */
    override fun onStart() {
        super.onStart()
        if (fallbackResId != 0) {
            BubbleUtil.applyFallbackBackground(fallbackResId, targetView)
        }
    }

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        val file = resource

        // A vanished file leaves whatever background the view already has, usually the fallback
        // from onStart.
        if (!file.exists()) {
            return
        }

        val bitmap = BitmapFactory.decodeFile(file.absolutePath)

        if (bitmap == null) {
            if (fallbackResId != 0) {
                BubbleUtil.applyFallbackBackground(fallbackResId, targetView)
            }
        } else {
            val chunk = bitmap.ninePatchChunk
            // NinePatchDrawable needs a valid chunk, so a plain bitmap gets the fallback instead.
            if (chunk == null || !NinePatch.isNinePatchChunk(chunk)) {
                if (fallbackResId != 0) {
                    BubbleUtil.applyFallbackBackground(fallbackResId, targetView)
                }
            } else {
                // Rect() gives the drawable zero padding; the explicit padding on the next line,
                // 12 and 8, is wider than the fallback's 8 and 4.
                targetView.background = NinePatchDrawable(targetView.resources, bitmap, chunk, Rect(), null)
                targetView.setPadding(s_2.h(12.0f), s_2.h(8.0f), s_2.h(12.0f), s_2.h(8.0f))
            }
        }
    }

    /**
     * Nothing is held to release, so the view keeps its last background.
     */
    override fun onLoadCleared(placeholder: Drawable?) { }
}
