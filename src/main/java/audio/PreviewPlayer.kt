package audio

/** playback.PlaybackManager (the music list's audio preview) under the name this caller imports. */
typealias PreviewPlayer = playback.PlaybackManager
