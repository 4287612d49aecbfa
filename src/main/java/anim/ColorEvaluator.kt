package anim

import android.animation.ArgbEvaluator

/** The colour [fraction] of the way from [start] to [end] (ARGB channels each interpolated). */
object ColorEvaluator {
    private val argb = ArgbEvaluator()

    @JvmStatic
    fun evaluate(fraction: Float, start: Int, end: Int): Int = argb.evaluate(fraction, start, end) as Int
}
