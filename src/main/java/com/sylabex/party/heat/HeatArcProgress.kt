/*
 * Draws a rounded, gradient-stroked arc whose sweep grows with an integer progress value that
 * callers push in through setProgress.
 */
package com.sylabex.party.heat

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import kotlin.jvm.internal.s_2

class HeatArcProgress(context: Context, attrs: AttributeSet?) : View(context, attrs, -1) {

    private val paint = Paint()
    private val strokeWidth = s_2.h(6.0f)
    private val rectF = RectF()
    private var progress = 0
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Subtracting half the stroke keeps the stroke's outer edge inside the view width.
        val radius = width / 2f - strokeWidth / 2
        paint.strokeWidth = strokeWidth.toFloat()
        paint.style = Paint.Style.STROKE
        paint.color = Color.parseColor("#FFDFA674")
        paint.shader = LinearGradient(
            0f, 0f, width.toFloat(), 0f, Color.parseColor("#FFD58343"),
            Color.parseColor("#FFFEAE3E"), Shader.TileMode.CLAMP
        )
        paint.strokeCap = Paint.Cap.ROUND
        paint.isAntiAlias = true
        // The bounds are a square built from the width alone, and the arc starts at 226.5 degrees;
        // for example, progress 100 sweeps 87 degrees.
        canvas.drawArc(RectF(width / 2f - radius, width / 2f - radius, width / 2f + radius, width / 2f + radius), 226.5f, progress * 0.87f, false, paint)
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        // postInvalidate schedules the redraw, so this can be called from any thread.
        postInvalidate()
    }
}
