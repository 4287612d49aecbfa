package com.applovin.exoplayer2.ui

import android.animation.ValueAnimator
import app.host.MusicPlayerDialog
import com.jaygoo.widget.RangeSeekBar

/**
 * Animation update listeners picked by [kind]. Kind 5 moves the music player dialog's playback
 * seek bar ([target], a MusicPlayerDialog) to the animated position (ms).
 */
class AnimatedProgressListener(@JvmField val target: Any?, @JvmField val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            5 -> {
                val dialog = target as MusicPlayerDialog
                val position = (animation.animatedValue as Int).toFloat()
                (dialog.binding.sectionLayoutTwo as RangeSeekBar).setProgress(position)
            }
        }
    }
}
