/*
 * Centres the image on the text: getSize stretches the line's metrics evenly around the font's
 * middle, and draw centres the drawable between the line's top and bottom.
 */
package com.sylabex.party.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** An image in a line of text, centred on the text's height instead of sitting on its baseline. */
class CenterImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = drawable.bounds
        if (fm != null) {
            val font = paint.fontMetricsInt
            val textHeight = font.descent - font.ascent
            // Example: ascent -20 and descent 5 give height 25 and centre -8, so a 30 px tall
            // drawable sets ascent -23 and descent 7.
            val center = font.ascent + textHeight / 2
            fm.ascent = center - bounds.height() / 2
            fm.top = fm.ascent
            fm.descent = center + bounds.height() / 2
            fm.bottom = fm.descent
        }
        return bounds.right
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val d = drawable
        canvas.save()
        val transY = top + (bottom - top - d.bounds.height()) / 2
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
