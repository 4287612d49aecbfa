package playback

/** Hears when a preview started by [PlaybackManager.play] ends, by itself or because it failed. */
interface PlaybackCallback {
    fun onPlaybackEnded() {}
}
