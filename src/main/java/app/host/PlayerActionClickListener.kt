/*
 * Dispatches clicks from several music-player dialog buttons by action code. Action 0 cycles the
 * play mode, shows a toast for the new mode and updates the mode icon. Action 1 pauses playback
 * and closes the dialog. Action 2 opens a new music tabs dialog and then closes this one. Any
 * other code toggles one section's visibility.
 */
package app.host

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.util.ViewUtils
import app.util.ToastAndJsonUtils
import image.isVisible

class PlayerActionClickListener(private val dialog: MusicPlayerDialog, private val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Action codes other than 0, 1 and 2 fall to the last branch. That branch switches
        // sectionLayoutOne to GONE when isVisible reports it visible, and to VISIBLE otherwise.
        when (action) {
            0 -> {
                // Nothing happens when playbackState is null. A playMode outside 0–2 is left
                // unchanged with no toast, but the icon is still refreshed and shows random-loop.
                dialog.playbackState?.apply {
                    // cycle the play mode: 0 -> 2 -> 1 -> 0
                    when (playMode) {
                        0 -> {
                            playMode = 2
                            ToastAndJsonUtils.showToast(
                                dialog.context,
                                dialog.getString(R.string.list_cycle)
                            )
                        }

                        // Example: from mode 1 the mode becomes 0, the toast shows
                        // PlayMode_Single, and the icon below becomes the single-loop drawable.
                        1 -> {
                            playMode = 0
                            ToastAndJsonUtils.showToast(
                                dialog.context,
                                dialog.getString(R.string.PlayMode_Single)
                            )
                        }

                        2 -> {
                            playMode = 1
                            ToastAndJsonUtils.showToast(
                                dialog.context,
                                dialog.getString(R.string.PlayMode_Order)
                            )
                        }
                    }

                    (dialog.binding.labelSix as ImageView).setImageResource(
                        when (playMode) {
                            // Any mode other than 0 or 1 shows the random-loop icon.
                            0 -> R.drawable.party_music_player_single_loop_p
                            1 -> R.drawable.party_music_player_order_play_p
                            else -> R.drawable.party_music_player_loop_random_p
                        }
                    )
                }
            }

            1 -> {
                // Playback is paused before the dialog closes, so the music stops rather than
                // continuing after the dialog is gone.
                dialog.playbackState?.pause()
                dialog.dismiss()
            }

            2 -> {
                // A new tabs dialog is shown first, and then this player dialog is dismissed.
                ViewUtils.showDialog(dialog.context, MusicTabsDialog())
                dialog.dismiss()
            }

            else -> {
                (dialog.binding.sectionLayoutOne as LinearLayout).visibility =
                    if ((dialog.binding.sectionLayoutOne as LinearLayout).isVisible) View.GONE else View.VISIBLE
            }
        }
    }
}
