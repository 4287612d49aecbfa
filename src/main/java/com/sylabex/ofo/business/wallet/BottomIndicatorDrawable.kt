/*
 * Draws one filled rounded bar, tinted from a colour resource, centred horizontally near the
 * bottom of the bounds it is given. Sizes are converted from dp once, at construction, and alpha
 * and colour filter go straight to the single Paint.
 */
package com.sylabex.ofo.business.wallet

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.sylabex.ofo.R

class BottomIndicatorDrawable(context: Context) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.color_F9DAFF)
        style = Paint.Style.FILL
    }

    private val barWidth = dpToPx(context, 10).toFloat()
    private val barLift = dpToPx(context, 4).toFloat() // 调整竖条向上的高度
    private val cornerRadius = dpToPx(context, 2).toFloat()
    private val bottomMargin = dpToPx(context, 10).toFloat()

    /**
     * Example at density 3 with bounds (0,0)-(200,100): the bar spans x 85 to 115 and y 58 to 70,
     * so it is 30px wide, 12px tall and sits 30px above the bottom edge.
     */
    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(
            bounds.width() / 2f + bounds.left - barWidth / 2,
            bounds.bottom - bottomMargin - barLift,
            bounds.width() / 2f + bounds.left + barWidth / 2,
            bounds.bottom - bottomMargin,
            cornerRadius, cornerRadius,
            paint
        )
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object {
        @JvmStatic
        fun dpToPx(context: Context, dp: Int): Int {
            val scale = context.resources.displayMetrics.density
            // Truncates toward zero, so 10dp at density 2.625 gives 26px.
            return (dp * scale).toInt()
        }
    }
}
