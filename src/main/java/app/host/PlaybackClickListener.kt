/*
 * Handles the next and previous buttons. Action 0 plays the next track, and any other action steps
 * back one place in the playlist, wrapping from the first track to the last. Each tap disables the
 * button, and a runnable is posted 500 ms later. Taps that arrive while the button is not
 * clickable do nothing.
 */
package app.host

import android.view.View
import android.widget.ImageView
import com.sylabex.party.medal.ClickableViewRunnable

/**
 * 播放下一首音乐和播放上一首音乐的点击事件监听器
 */
class PlaybackClickListener(
    private val clickView: ImageView,
    private val dialog: MusicPlayerDialog,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Clearing isClickable makes this check the guard against repeated taps until the
                // posted runnable runs.
                if (clickView.isClickable) {
                    clickView.isClickable = false
                    dialog.playbackState?.playNext()
                    clickView.postDelayed(ClickableViewRunnable(clickView, 7), 500L)
                }
            }

            else -> {
                if (clickView.isClickable) {
                    clickView.isClickable = false

                    dialog.playbackState?.apply {
                        // indexOf returns -1 when the current track is not in the list. In that
                        // case, and when there is no current track, a random track plays.
                        val currentIndex = currentMusic?.let {
                            playList.indexOf(it)
                        } ?: -1
                        if (currentIndex == -1) {
                            playRandom()
                        } else {
                            // 计算上一首索引
                            var prevIndex = currentIndex - 1
                            // Example: with 5 tracks and the current track at index 0, prevIndex
                            // is -1 and becomes 4, so the last track plays.
                            if (prevIndex < 0) {
                                // 如果是第一首，跳转到最后一首
                                prevIndex = playList.size - 1
                            }

                            // 播放上一首
                            play(playList[if (prevIndex < playList.size) prevIndex else 0])
                        }
                    }

                    clickView.postDelayed(ClickableViewRunnable(clickView, 8), 500L)
                }
            }
        }
    }
}
