/*
 * Lets the user seek the current track with a range seek bar. Touch start stops the dialog's
 * progress animator. User drags store the truncated percent in the shared position holder. Release
 * seeks audio mixing to that value and posts a dispatch task 200 ms later.
 */
package app.host

import app.dispatch.DispatchRunnable
import app.widget.RangeChangeListener
import com.jaygoo.widget.RangeSeekBar
import com.sylabex.party.music.MusicController
import com.sylabex.party.music.entity.MusicInfo
import kotlin.jvm.internal.Ref

class MusicSeekBarListener(
    private val player: MusicController,
    private val dialog: MusicPlayerDialog,
    private val track: MusicInfo,
    private val position: Ref.IntRef,
) : RangeChangeListener {
    override fun onStopTrackingTouch(view: RangeSeekBar) {
        player.rtcEngine.setAudioMixingPosition(position.element)
        dialog.handler.postDelayed(DispatchRunnable(track, dialog, player, position, 6), 200L)
    }

    override fun onStartTrackingTouch(view: RangeSeekBar) {
        dialog.progressAnimator?.cancel()
        dialog.progressAnimator = null
    }

    override fun onRangeChanged(view: RangeSeekBar, percent: Float, isDragByUser: Boolean) {
        // Programmatic range changes are ignored, so only the user's drag sets the seek target.
        if (isDragByUser) {
            position.element = percent.toInt()
        }
    }
}
