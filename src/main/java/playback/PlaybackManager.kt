package playback

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log

/**
 * Plays one audio preview at a time (a song picked in the music list): a new [play] stops the
 * previous preview, [stop] ends it.
 */
class PlaybackManager private constructor() {
    private var player: MediaPlayer? = null
    private var callback: PlaybackCallback? = null

    val isPlaying: Boolean
        get() = player?.isPlaying == true

    @Synchronized
    fun play(context: Context, uri: Uri, callback: PlaybackCallback?) {
        stop()
        this.callback = callback
        val mp = MediaPlayer()
        player = mp
        try {
            mp.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            mp.setDataSource(context.applicationContext, uri)
            mp.setOnPreparedListener { it.start() }
            mp.setOnCompletionListener { finish(it) }
            mp.setOnErrorListener { p, what, extra ->
                Log.w(TAG, "preview failed: $what/$extra")
                finish(p)
                true
            }
            mp.prepareAsync()
        } catch (e: Exception) {
            Log.w(TAG, "cannot play $uri", e)
            finish(mp)
        }
    }

    @Synchronized
    private fun finish(mp: MediaPlayer) {
        if (player !== mp) return
        mp.release()
        player = null
        val cb = callback
        callback = null
        cb?.onPlaybackEnded()
    }

    @Synchronized
    fun stop() {
        val mp = player ?: return
        player = null
        callback = null
        try {
            mp.stop()
        } catch (e: IllegalStateException) {
            // not prepared yet
        }
        mp.release()
    }

    companion object {
        private const val TAG = "PlaybackManager"

        @JvmStatic
        val instance: PlaybackManager by lazy { PlaybackManager() }
    }
}
