package com.sylabex.ofo.business.home.view

import android.content.Context
import android.util.AttributeSet

/**
 * Scales the image to the view's width and keeps its top edge at the top: a taller image is cut
 * off at the bottom, a shorter one leaves the bottom empty.
 */
class TopCropWidthImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TopCropImageView(context, attrs, defStyleAttr) {

    override fun scaleFor(viewWidth: Float, viewHeight: Float, imageWidth: Float, imageHeight: Float): Float =
        viewWidth / imageWidth
}
