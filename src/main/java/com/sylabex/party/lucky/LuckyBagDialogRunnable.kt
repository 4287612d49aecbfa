/*
 * Runs one step of the lucky bag dialog's animation, chosen by phase. Phase 0 scales the bag in
 * and plays the firework, then runs phase 2 once the scale ends. Phase 1 hides the open button and
 * shakes the bag, and any other phase starts the open button's endless pulse. Each step reads
 * dialog.binding first and does nothing while it is null.
 */
package com.sylabex.party.lucky

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.view.isVisible
import com.sylabex.party.gift.ImageViewRunnable
import image.playPag

class LuckyBagDialogRunnable(private val dialog: LuckyBagDialog, private val phase: Int) : Runnable {
    override fun run() {
        when (phase) {
            0 -> {
                val binding = dialog.binding ?: return
                // Scale reaches 1 over 250 ms, and the end action queues phase 2, so the pulse
                // starts only after the scale-in has finished.
                binding.bagView.animate()
                    .scaleX(1f).scaleY(1f)
                    .setDuration(250)
                    .setInterpolator(DecelerateInterpolator())
                    .withEndAction(LuckyBagDialogRunnable(dialog, 2))
                    .start()
                binding.fireworkPag.playPag("lucky_bag_firework.pag", 1, 4)
            }

            1 -> {
                val binding = dialog.binding ?: return
                val target = dialog.dp(8f)
                binding.openBtn.isVisible = false

                // Three passes of 112 ms (one run plus repeatCount 2) give 336 ms of shaking, and
                // on each pass LuckyBagShakeListener moves the bag up to dp(8) to the left and to
                // the right.
                val anim = ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 112
                    repeatCount = 2
                    repeatMode = ValueAnimator.RESTART
                    this.interpolator = LinearInterpolator()
                    addUpdateListener(LuckyBagShakeListener(target, dialog = dialog))
                    addListener(androidx.appcompat.widget.d_2(dialog, 13))
                }
                dialog.bagAnimator = anim
                anim.start()
            }

            else -> {
                // An opened bag gets no pulse, even when this runs late as phase 0's end action.
                if (dialog.opened) return
                val binding = dialog.binding ?: return
                binding.openBtn.apply {
                    post(ImageViewRunnable(this, 1))
                    val pulse = ValueAnimator.ofFloat(0f, 1f).apply {
                        duration = 1150
                        repeatCount = ValueAnimator.INFINITE
                        repeatMode = ValueAnimator.RESTART
                        // The open button breathes: its scale rises to 1.08 and back on each pass.
                        addUpdateListener { animator ->
                            val scale = 1f + 0.08f * kotlin.math.sin(Math.PI * (animator.animatedValue as Float)).toFloat()
                            // Binding is read again on every frame, so once it is null the frames
                            // leave the button untouched. As a midpoint example, an animatedValue
                            // of 0.25 gives a scale of about 1.057.
                            dialog.binding?.openBtn?.apply {
                                scaleX = scale
                                scaleY = scale
                            }
                        }
                    }
                    dialog.pulseAnimator = pulse
                    pulse.start()
                }
            }
        }
    }
}
