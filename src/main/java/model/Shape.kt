package model

import android.graphics.Canvas
import android.graphics.Paint

/** How a particle is drawn at a given size. */
interface Shape {
    fun draw(canvas: Canvas, paint: Paint, size: Float)
}
