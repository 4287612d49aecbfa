/*
 * Applies each animation frame to a target chosen by a type code. Types 0 and 1 both set a View's
 * scaleX and scaleY to the animator's Float value, and any other type treats the target as an
 * AvatarFactoryActivity.
 */
package com.sylabex.party.avatar

import android.animation.ValueAnimator
import android.view.KeyEvent
import android.view.View

class AvatarAnimationUpdateListener(
    val target: KeyEvent.Callback,
    val type: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                val v = target as View
                val value = animation.animatedValue as Float
                v.scaleX = value
                v.scaleY = value
            }
            1 -> {
                val v = target as View
                val value = animation.animatedValue as Float
                v.scaleX = value
                v.scaleY = value
            }
            else -> {
                // Here the animator must emit Int values and the target must be that activity, or
                // the casts throw ClassCastException.
                val activity = target as AvatarFactoryActivity
                val progress = animation.animatedValue as Int
                activity.binding.rcrpProgress.setProgress(progress)
                activity.binding.tvSmallAvatarDesc.text = activity.getString(R.string.avatar_factory_progress, progress)
            }
        }
    }
}
