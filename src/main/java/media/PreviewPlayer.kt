package media

import playback.PlaybackManager

/** Stops the music list's audio preview (see PlaybackManager). */
object PreviewPlayer {
    @JvmStatic
    fun stop() = PlaybackManager.instance.stop()
}
