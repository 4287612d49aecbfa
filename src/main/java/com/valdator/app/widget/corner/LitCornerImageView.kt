package com.valdator.app.widget.corner

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView whose picture is clipped to rounded corners of [cornerRadius] px, or to a circle
 * when [isCircle] is set. With neither it draws like a plain ImageView.
 */
open class LitCornerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var cornerRadius: Float = 0f
        set(value) {
            field = value
            updateClip()
        }

    var isCircle: Boolean = false
        set(value) {
            field = value
            updateClip()
        }

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                if (isCircle) {
                    val size = minOf(view.width, view.height)
                    val left = (view.width - size) / 2
                    val top = (view.height - size) / 2
                    outline.setOval(left, top, left + size, top + size)
                } else {
                    outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
                }
            }
        }
    }

    private fun updateClip() {
        clipToOutline = isCircle || cornerRadius > 0f
        invalidateOutline()
    }
}
