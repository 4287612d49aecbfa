package com.sylabex.party.lucky

import android.animation.ValueAnimator

class LuckyBagShakeListener(private val target: Int, private val dialog: LuckyBagDialog) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Spreads the fraction over 0..112, giving four 28-unit segments. For example, a fraction
        // of 0.375 gives 42, halfway back from -target, which is -target/2.
        val value = animator.animatedFraction * 112.0f
        // Four 28-unit segments: out to the left, back to center, out to the right, back to center.
        val translationX = when {
            value < 28.0f -> -target * (value / 28.0f)
            value < 56.0f -> -target + target * ((value - 28.0f) / 28.0f)
            value < 84.0f -> target * ((value - 56.0f) / 28.0f)
            else -> target - ((value - 84.0f) / 28.0f) * target
        }
        // Skipped when the binding is gone.
        dialog.binding?.bagImage?.translationX = translationX
    }
}
