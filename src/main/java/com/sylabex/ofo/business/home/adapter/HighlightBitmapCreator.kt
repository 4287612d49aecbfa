package com.sylabex.ofo.business.home.adapter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.View

/**
 * Makes the backdrop of the card guide from a capture of the given card view's rectangle: the card
 * stays bright but for its rounded corners (with no view, the whole shot is dimmed).
 */
class HighlightBitmapCreator private constructor() {

    fun createHighlightBitmap(source: Bitmap, adapter: CardStackAdapter, highlight: View?): Bitmap {
        val result = source.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(result)
        val layer = Bitmap.createBitmap(result.width, result.height, Bitmap.Config.ARGB_8888)
        val layerCanvas = Canvas(layer)
        layerCanvas.drawColor(DIM_COLOR)
        if (highlight != null && highlight.width > 0 && highlight.height > 0) {
            val clear = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
            val rect = RectF(0f, 0f, highlight.width.toFloat(), highlight.height.toFloat())
            layerCanvas.drawRoundRect(rect, CORNER, CORNER, clear)
        }
        canvas.drawBitmap(layer, 0f, 0f, null)
        layer.recycle()
        return result
    }

    companion object {
        private val DIM_COLOR = Color.argb(0x99, 0, 0, 0)
        private const val CORNER = 24f
        @get:JvmName("instanceLazy")
        private val instance by lazy { HighlightBitmapCreator() }

        @JvmStatic
        fun getInstance(): HighlightBitmapCreator = instance
    }
}
