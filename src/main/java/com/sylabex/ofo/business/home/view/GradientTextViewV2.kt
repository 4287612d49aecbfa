/*
 * Applies a left-to-right gradient shader, sized to the current width, to the paint that the
 * standard TextView drawing uses. A shader is built only once width is positive. setGradientColors
 * stores the colors and either rebuilds at once or posts a retry, onDraw applies a change still
 * flagged by dirty, and onLayout rebuilds after every layout so the gradient follows width
 * changes.
 */
package com.sylabex.ofo.business.home.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class GradientTextViewV2(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {
    private var startColor = Color.parseColor("#FF8484")// 起始颜色
    private var endColor = Color.parseColor("#FF0EC7") // 结束颜色
    private var dirty = false

    /**
     * With null positions, the two colors spread evenly from x=0 to x=width; CLAMP holds the end
     * colors outside that range.
     */
    private fun updateShader() {
        if (width > 0) {
            paint.shader = LinearGradient(
                0f, 0f, width.toFloat(), 0f, intArrayOf(startColor, endColor), null,
                Shader.TileMode.CLAMP
            )
        }
    }

    fun setColors(startColor: Int, endColor: Int) = setGradientColors(startColor, endColor)

    fun setGradientColors(startColor: Int, endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
        // Stays true until the next onDraw, which rebuilds the shader once more and clears it.
        dirty = true
        if (width > 0) {
            updateShader()
            invalidate()
        } else {
            // 宽度未确定时，等布局完成后再更新渐变
            post {
                if (width > 0) {
                    updateShader()
                    invalidate()
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (dirty && width > 0) {
            updateShader()
            dirty = false
        }
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (width > 0) {
            updateShader()
        }
    }

    companion object {
        /** Rebuilds the gradient once the view has a width (posted from ActionRunnable). */
        @JvmStatic
        fun refreshGradient(view: GradientTextViewV2) {
            if (view.width > 0) {
                view.updateShader()
                view.invalidate()
            }
        }
    }
}
