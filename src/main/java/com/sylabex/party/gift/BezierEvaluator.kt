/*
 * Computes points on a quadratic curve so an Android property animation can move a DisplayLocation
 * from start to end, bending toward controlPoint.
 */
package com.sylabex.party.gift

import android.animation.TypeEvaluator

// Quadratic Bezier interpolation between start and end through the control point.
class BezierEvaluator(val controlPoint: DisplayLocation): TypeEvaluator<DisplayLocation> {
    override fun evaluate(fraction: Float, startValue: DisplayLocation, endValue: DisplayLocation): DisplayLocation {
        val x = startValue.x * (1f - fraction) * (1f - fraction) + 2 * controlPoint.x * (1f - fraction) * fraction + endValue.x * fraction * fraction
        val y = startValue.y * (1f - fraction) * (1f - fraction) + 2 * controlPoint.y * (1f - fraction) * fraction + endValue.y * fraction * fraction
        // The result is truncated by toInt. For example, fraction 0.5 with start x 0, control x
        // 100 and end x 200 gives 0 + 50 + 50 = 100.
        return DisplayLocation(x.toInt(), y.toInt())
    }
}
