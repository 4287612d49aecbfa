/*
 * Fills its text with a top-to-bottom two-color gradient whose length is the view height; the
 * shader is rebuilt on every setColors call and after each layout pass in which the bounds
 * changed.
 */
package com.sylabex.ofo.business.home.view

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class VerticalGradientTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var startColor = Color.parseColor("#FFFFFBDD") // 起始颜色
    private var endColor = Color.parseColor("#FFFFD03A") // 结束颜色

    /**
     * Rebuilds the shader with the new colors and invalidates.
     */
    fun setColors(startColor: Int, endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
        // Uses the current height; before the first layout that height is 0, and the layout that
        // follows reports changed and rebuilds the shader with the real height.
        paint.shader = LinearGradient(0f, 0f, 0f, height.toFloat(), intArrayOf(startColor, endColor), null, Shader.TileMode.CLAMP)
        invalidate()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            paint.shader = LinearGradient(0f, 0f, 0f, height.toFloat(), intArrayOf(startColor, endColor), null, Shader.TileMode.CLAMP)
        }
    }
}
