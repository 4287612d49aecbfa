/*
 * Shows one image in an ImageView and picks the source by what was supplied: a drawable first,
 * then a bitmap, then the file loaded with Glide. Animated drawables, either APNG or
 * AnimatedImageDrawable, are set on the view first and started in a posted runnable. Every branch
 * writes one debug log line.
 */
package com.sylabex.party.dialog

import android.graphics.Bitmap
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import apng.ApngDrawable
import com.bumptech.glide.Glide
import com.sylabex.ofo.util.LogUtils
import java.io.File

internal class SingleImageViewUpdater(
    private val view: ImageView,
    private val drawable: Drawable?,
    private val isApng: Boolean,
    private val bitmap: Bitmap?,
    private val file: File
) : (MemberProfileDialog) -> Unit {
    override fun invoke(dialog: MemberProfileDialog) {
        // The view is made visible before any branch, so it shows even while Glide is still
        // loading the file.
        view.visibility = View.VISIBLE
        when {
            drawable != null -> {
                view.setImageDrawable(drawable)
                when {
                    // isApng is checked before the type test, so an isApng drawable that is not an
                    // ApngDrawable stays set but never starts and logs nothing.
                    isApng -> {
                        if (drawable is ApngDrawable) {
                            drawable.loopCount = 0
                            // The start is posted so it runs after the drawable has been attached
                            // to the view.
                            view.post { startApngDrawable(drawable) }
                            log("applySingleImageToView: APNG animation started")
                        }
                    }
                    drawable is AnimatedImageDrawable -> {
                        view.post { startAnimatedImageDrawable(drawable) }
                        log("applySingleImageToView: AnimatedImageDrawable started (GIF)")
                    }
                    else -> log("applySingleImageToView: static drawable set")
                }
            }
            bitmap != null -> {
                // The bitmap is wrapped with the view's resources so it gets the display density.
                view.setImageDrawable(BitmapDrawable(view.resources, bitmap))
                log("applySingleImageToView: BitmapDrawable set (static image)")
            }
            else -> {
                Glide.with(view).load(file).into(view)
                log("applySingleImageToView: fallback Glide")
            }
        }
    }

    private fun startApngDrawable(drawable: Drawable) {
        (drawable as ApngDrawable).start()
    }

    private fun startAnimatedImageDrawable(drawable: Drawable) {
        (drawable as AnimatedImageDrawable).start()
    }

    // Debug log under the dialog's tag, skipped when the text is empty.
    private fun log(message: String) {
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(message)) {
            builder.append(message)
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty("MemberProfileDialog") && !TextUtils.isEmpty(text)) {
            LogUtils.log(3, 2, "MemberProfileDialog", text)
        }
    }

}
