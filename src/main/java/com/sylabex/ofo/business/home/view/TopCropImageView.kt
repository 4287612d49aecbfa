package com.sylabex.ofo.business.home.view

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Fills the view with the image like centerCrop, but keeps the image's top edge at the top, so
 * only the bottom (and the sides, evenly) are cut off.
 */
open class TopCropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        updateMatrix()
        return changed
    }

    override fun setImageDrawable(drawable: android.graphics.drawable.Drawable?) {
        super.setImageDrawable(drawable)
        updateMatrix()
    }

    /** The scale that makes the image cover the view, given the view and image sizes. */
    protected open fun scaleFor(viewWidth: Float, viewHeight: Float, imageWidth: Float, imageHeight: Float): Float =
        maxOf(viewWidth / imageWidth, viewHeight / imageHeight)

    private fun updateMatrix() {
        val d = drawable ?: return
        val viewWidth = (width - paddingLeft - paddingRight).toFloat()
        val viewHeight = (height - paddingTop - paddingBottom).toFloat()
        val imageWidth = d.intrinsicWidth.toFloat()
        val imageHeight = d.intrinsicHeight.toFloat()
        if (viewWidth <= 0 || viewHeight <= 0 || imageWidth <= 0 || imageHeight <= 0) return
        val scale = scaleFor(viewWidth, viewHeight, imageWidth, imageHeight)
        val m = Matrix()
        m.setScale(scale, scale)
        // Centred horizontally, top edge kept.
        m.postTranslate((viewWidth - imageWidth * scale) / 2f, 0f)
        imageMatrix = m
    }
}
