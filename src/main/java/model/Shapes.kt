package model

import android.graphics.Canvas
import android.graphics.Paint

/** The particle shapes: DEFAULT is a filled square of the particle's size. */
object Shapes {
    @JvmField
    val DEFAULT: Shape = object : Shape {
        override fun draw(canvas: Canvas, paint: Paint, size: Float) {
            canvas.drawRect(0f, 0f, size, size, paint)
        }
    }
}
