/*
 * Forwards the end of an Animatable2Compat animation according to mode. Modes 0 and 1 pass the
 * drawable to a platform AnimationCallback target, and mode 0 skips a null target. Any other mode
 * treats the target as a PartyAvatarGiftAnimView and clears its avatar image.
 */
package com.sylabex.party.dialog.animation

import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.sylabex.party.view.PartyAvatarGiftAnimView

/**
 * 结束回调执行的详细
 */
class AnimEndListener(private val target: Any?, private val mode: Int) : Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        when (mode) {
            0 -> {
                if (target != null) {
                    (target as Animatable2.AnimationCallback).onAnimationEnd(drawable)
                }
            }
            // In this mode the target is cast without a null check, so a null target throws
            // instead of being skipped.
            1 -> {
                (target as Animatable2.AnimationCallback).onAnimationEnd(drawable)
            }
            else -> {
                val v = (target as PartyAvatarGiftAnimView).avatarImage
                v?.setImageDrawable(null)
            }
        }
    }
}
