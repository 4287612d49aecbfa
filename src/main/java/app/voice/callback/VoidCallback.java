package app.voice.callback;

/** A callback of a voice event without a payload (joined, left, offline ...). */
public interface VoidCallback {
    void call();
}
