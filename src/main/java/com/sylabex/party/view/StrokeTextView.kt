/*
 * Draws outlined text. The text is laid out twice at the current width: first as a stroke in
 * strokeColor and strokeWidth, then filled in the current text color on top. Both passes are
 * offset by the left and top padding.
 */
package com.sylabex.party.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class StrokeTextView : AppCompatTextView {
    private val strokePaint = TextPaint()
    private val fillPaint = TextPaint()
    /**
     * In pixels. A new value is used from the next draw, since setting it does not redraw the
     * view.
     */
    var strokeWidth = 2f
    var strokeColor = Color.parseColor("#FF5E007A")

    init {
        strokePaint.isAntiAlias = true
        fillPaint.isAntiAlias = true
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * super.onDraw is never called, so only the two layouts below are drawn, aligned to the start
     * and placed below the top padding.
     */
    override fun onDraw(canvas: Canvas) {

        val text = text ?: ""
        if (text.isEmpty()) return


        // With a measured width of 200 and padding of 10 on each side, each line wraps at 180.
        val availableWidth = measuredWidth - paddingLeft - paddingRight

        if (availableWidth <= 0) return

        strokePaint.style = Paint.Style.STROKE
        strokePaint.textSize = textSize
        strokePaint.typeface = typeface
        strokePaint.strokeWidth = strokeWidth
        strokePaint.color = strokeColor

        fillPaint.style = Paint.Style.FILL
        fillPaint.color = currentTextColor
        fillPaint.textSize = textSize
        fillPaint.typeface = typeface
        fillPaint.isFakeBoldText = false

        val strokeLayout = StaticLayout.Builder.obtain(
            text, 0, text.length, strokePaint, availableWidth
        )
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .build()

        val fillLayout = StaticLayout.Builder.obtain(
            text, 0, text.length, fillPaint, availableWidth
        )
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .build()

        // save and restore keep the padding translation from affecting anything drawn after this
        // view.
        canvas.save()
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
        strokeLayout.draw(canvas)
        // The fill is drawn after the stroke, so it covers the inner half of the outline.
        fillLayout.draw(canvas)
        canvas.restore()
    }
}
