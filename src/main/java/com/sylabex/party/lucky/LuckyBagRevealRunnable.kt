/*
 * Reveals viewB out of a horizontal line through viewA's vertical center, in two passes on the UI
 * queue. The first pass shows viewB fully transparent and posts the second pass, which runs on a
 * later turn of the queue. The second pass places viewB's bottom edge on that line and animates it
 * down until its top edge reaches the line. Meanwhile RevealUpdateListener widens a clip upward
 * from viewB's bottom edge, and the clip is removed when the animation ends.
 */
package com.sylabex.party.lucky

import android.graphics.Rect
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * Mode 0 hides [viewB] and posts mode 1; mode 1 slides [viewB] from the vertical
 * center of [viewA] to its place while its clip grows from the bottom edge.
 */
class LuckyBagRevealRunnable(
    private val viewB: View,
    private val viewA: View,
    private val duration: Long,
    private val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Alpha 0 keeps viewB from appearing at its resting spot before the second pass
                // moves it.
                viewB.alpha = 0f
                viewB.visibility = View.VISIBLE
                viewB.post(LuckyBagRevealRunnable(viewB, viewA, duration, 1))
            }

            else -> {
                // viewB must have a parent View here, or the cast fails.
                val parentView = viewB.parent as View
                val locationA = IntArray(2)
                val locationParent = IntArray(2)
                viewA.getLocationInWindow(locationA)
                parentView.getLocationInWindow(locationParent)

                // For example, take viewA at window y 500 with height 200 and the parent at 100.
                // This gives relativeY 400 and a center of 500. With viewB.top at 300, the end
                // translation is 200, and with a height of 150 the start is 50.
                val relativeY = (locationA[1] - locationParent[1]).toFloat()
                val centerYRelativeToParent = relativeY + viewA.height / 2f

                val endTranslationY = centerYRelativeToParent - viewB.top.toFloat()
                val viewBHeight = viewB.height
                val viewBWidth = viewB.width
                val startTranslationY = endTranslationY - viewBHeight

                viewB.translationY = startTranslationY
                viewB.alpha = 1f

                // The clip starts as viewB's bottom one-pixel row. The listener mutates this same
                // Rect on every frame.
                val clipRect = Rect(0, viewBHeight - 1, viewBWidth, viewBHeight)
                viewB.clipBounds = clipRect

                android.animation.ValueAnimator.ofFloat(0f, 1f).apply {
                    this.duration = this@LuckyBagRevealRunnable.duration
                    interpolator = DecelerateInterpolator()
                    addUpdateListener(
                        RevealUpdateListener(
                            viewB,
                            startTranslationY,
                            endTranslationY,
                            viewBHeight,
                            clipRect,
                            viewBWidth
                        )
                    )
                    // Once revealed, the clip goes, so the whole paper shows.
                    addListener(object : android.animation.AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: android.animation.Animator) {
                            viewB.clipBounds = null
                        }
                    })
                    start()
                }
            }
        }
    }
}
