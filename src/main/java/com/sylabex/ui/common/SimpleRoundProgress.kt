/*
 * Draws a faint full ring and, over it, a white round-capped arc running clockwise from the top,
 * whose sweep is progress over max. The setters only store the value and redraw, and the view does
 * no measuring of its own.
 */
package com.sylabex.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring showing progress out of max: a faint full circle with the done part drawn over it,
 * clockwise from the top.
 */
class SimpleRoundProgress @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var max = 100L
    private var progress = 0L
    private val strokeWidth = 3f * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@SimpleRoundProgress.strokeWidth
        color = 0x33FFFFFF
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@SimpleRoundProgress.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.WHITE
    }
    private val bounds = RectF()

    fun getMax(): Long = max

    fun getProgress(): Long = progress

    fun setMax(max: Long) {
        this.max = max
        invalidate()
    }

    fun setMax(max: Int) = setMax(max.toLong())

    fun setProgress(progress: Long) {
        this.progress = progress
        invalidate()
    }

    fun setProgress(progress: Int) = setProgress(progress.toLong())

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = strokeWidth / 2
        // Insets by half the stroke width so that the stroke's outer edge stays inside the
        // padding.
        bounds.set(paddingLeft + half, paddingTop + half, width - paddingRight - half, height - paddingBottom - half)
        canvas.drawArc(bounds, 0f, 360f, false, trackPaint)
        // With a max of zero or less, or no progress, only the track is drawn, which also avoids
        // dividing by zero.
        if (max > 0 && progress > 0) {
            // Progress above max is clamped to a full circle; 25 of 100 sweeps 90 degrees.
            val sweep = 360f * progress.coerceAtMost(max) / max
            canvas.drawArc(bounds, -90f, sweep, false, progressPaint)
        }
    }
}
