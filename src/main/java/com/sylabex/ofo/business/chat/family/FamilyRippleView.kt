/*
 * Draws one stroked circle centred in the view that grows, thickens down and fades in then out on
 * a looping 928 ms cycle. startAnimation builds the looping animator, which writes strokeWidth,
 * scale and alpha and redraws each frame, and onDraw paints from those values. Each value follows
 * keyframes at 0, 192, 448 and 768 ms with straight-line steps between them. stopAnimation resets
 * the values, and it is also run on detach and on every size change.
 */
package com.sylabex.ofo.business.chat.family

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.sylabex.compat.DensityUtils
import kotlin.math.min

class FamilyRippleView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    var centerX = 0f
    var centerY = 0f
    var maxRadius = 0f
    var strokeWidth = DensityUtils.dp(2f).toFloat()
    var scale = 1f
    /**
     * Paint alpha on a 0 to 255 scale, kept apart from the view's own opacity; 0 means nothing is
     * drawn.
     */
    private var alpha = 0f


    private val paint = Paint().apply {
        color = Color.parseColor("#14DA9F")
        style = Paint.Style.STROKE
        strokeWidth = DensityUtils.dp(2f).toFloat()
        isAntiAlias = true
    }

    private var animatorSet: AnimatorSet? = null

    // 初始化动画
    fun startAnimation() {
        // Returns early while running, so repeated calls never stack a second animator.
        if (animatorSet?.isRunning == true) return
        strokeWidth = DensityUtils.dp(2f).toFloat()
        scale = 1f
        alpha = 0f
        animatorSet = AnimatorSet().apply {
            // The range matches the duration, so the animated value is the elapsed milliseconds
            // into the cycle and can be compared directly with rippleTimes.
            val animator = ValueAnimator.ofFloat(0f, 928f)
            animator.duration = 928
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.RESTART
            animator.interpolator = LinearInterpolator()
            animator.addUpdateListener {
                val value = it.animatedValue as Float
                strokeWidth = interpolate(strokeWidthValues, value)
                scale = interpolate(scaleValues, value)
                alpha = interpolate(alphaValues, value)
                invalidate()
            }
            play(animator)

        }
        animatorSet?.start()
    }

    fun stopAnimation() {
        // After cancelling, the set is cleared so the next startAnimation builds a fresh one.
        animatorSet?.takeIf { it.isRunning }?.cancel()
        animatorSet = null
        strokeWidth = DensityUtils.dp(2f).toFloat()
        scale = 1f
        alpha = 0f
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Skips drawing while transparent, which covers the first frame and the held 768 to 928 ms
        // tail, where alpha is 0.
        if (alpha <= 0) return
        paint.strokeWidth = strokeWidth
        paint.alpha = alpha.toInt()
        canvas.save()
        // Scaling about the centre grows the circle from maxRadius up to 1.3 times it without
        // moving it.
        canvas.scale(scale, scale, centerX, centerY)
        canvas.drawCircle(centerX, centerY, maxRadius, paint)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = w / 2f
        centerY = h / 2f
        maxRadius = min(w.toFloat(), h.toFloat()) / 2f
        // The running state is read before stopAnimation clears it, so a running ripple restarts
        // from its first frame.
        val isAnimating = animatorSet?.isRunning == true
        stopAnimation()
        if (isAnimating) {
            startAnimation()
        }
    }

    /**
     * Example: index 320 lies in 192..448, so the fraction is 0.5, alpha is 255 + (153 - 255) *
     * 0.5 = 204 and scale is 1.18.
     */
    private fun interpolate(values: FloatArray, index: Float): Float {
        val times = rippleTimes
        for (i in 0 until 3) {
            val startTime = times[i]
            val endTime = times[i + 1]
            if (index >= startTime && index <= endTime) {
                val startValue = values[i]
                val endValue = values[i + 1]
                val fraction = (index - startTime) / (endTime - startTime)
                return startValue + (endValue - startValue) * fraction
            }
        }
        // Reached for indexes past 768, so the ripple holds alpha 0, scale 1.3 and 1 dp until the
        // cycle restarts.
        return values.last() // 默认返回最后一个值
    }

    fun setBorderColor(color: Int) {
        // Any alpha in this colour is replaced on the next onDraw, which sets paint alpha from the
        // animation.
        paint.color = color
        invalidate()
    }

    companion object {
        private val rippleTimes = floatArrayOf(0f, 192f, 448f, 768f)
        /**
         * Runs 2 dp, about 1.57 dp, then 1 dp held; lazy defers the dp conversion to first use.
         */
        val strokeWidthValues by lazy {
            val start = DensityUtils.dp(2f).toFloat()
            val end = DensityUtils.dp(1f).toFloat()
            floatArrayOf(
                start,
                start + (end - start) * 0.42857143f,
                end,
                end
            )
        }
        private val scaleValues = floatArrayOf(1f, 1.14f, 1.22f, 1.3f)
        private val alphaValues = floatArrayOf(0f, 255f, 153f, 0f)
    }
}
