/*
 * Glide CustomTarget that applies a finished load to one TextView according to a mode fixed at
 * construction. The four-argument constructor sets both the request size and the mode. The
 * one-argument constructor keeps CustomTarget's original-size default and uses mode 2.
 * onResourceReady casts the resource to a Bitmap or a File depending on the mode, so the request's
 * resource type must match the mode chosen.
 */
package com.sylabex.party.message.custom

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.widget.TextView
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.CustomTarget
import com.valdator.app.widget.text.SpanTextBuilder
import com.sylabex.ofo.business.home.view.VerticalGradientTextView
import com.sylabex.party.view.VerticalCenterImageSpan
import java.io.File

/**
 * Draws a loaded resource into a TextView (T is the request's resource type). Modes 0 and 1 put a bitmap in front of the text, and
 * any other mode sets a nine-patch file as the background.
 */
class ViewDrawableTarget<T : Any> : CustomTarget<T> {
    @JvmField
    val mode: Int

    @JvmField
    val textView: TextView

    /**
     * The width and height go to CustomTarget and set the size Glide loads the resource at.
     */
    constructor(textView: TextView, width: Int, height: Int, mode: Int) : super(width, height) {
        this.mode = mode
        this.textView = textView
    }

    constructor(textView: TextView) : super() {
        this.mode = 2
        this.textView = textView
    }

    /**
     * A resource whose type does not fit the mode throws a ClassCastException at the cast.
     */
    override fun onResourceReady(resource: T, transition: Transition<in T>?) {
        when (mode) {
            0 -> onResourceReady(resource as Bitmap, transition)
            1 -> onResourceReady(resource as Bitmap, transition)
            else -> {
                val file = resource as File
                // A missing file, an undecodable image or a bitmap without a valid nine-patch
                // chunk all return quietly and leave the current background unchanged.
                if (file.exists()) {
                    val decodeFile = BitmapFactory.decodeFile(file.absolutePath)
                    if (decodeFile != null) {
                        val chunk = decodeFile.ninePatchChunk
                        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
                            // An empty Rect gives the drawable zero padding.
                            textView.background = NinePatchDrawable(textView.resources, decodeFile, chunk, Rect(), null)
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        when (mode) {
            2 -> super.onStart()
            else -> super.onStart()
        }
    }

    /**
     * Nothing is undone on clear, so any text or background already set stays in place.
     */
    override fun onLoadCleared(drawable: Drawable?) {}

    /**
     * The bounds must be set to the bitmap's intrinsic size for the image span to measure itself.
     * Because the view's current text is appended after the image, calling this twice stacks two
     * images in front of the text.
     */
    fun onResourceReady(resource: Bitmap, transition: Transition<*>?) {
        val b = when (mode) {
            0 -> {
                val drawable = BitmapDrawable(textView.resources, resource)
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                val builder = SpanTextBuilder()
                builder.appendSpan(VerticalCenterImageSpan(drawable))
                builder.appendText(" ")
                builder.appendText(textView.text)
                builder
            }
            else -> {
                val drawable = BitmapDrawable(textView.resources, resource)
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                val builder = SpanTextBuilder()
                builder.appendSpan(VerticalCenterImageSpan(drawable))
                builder.appendText(" ")
                builder.appendText(textView.text)
                builder
            }
        }
        textView.text = b
    }
}
