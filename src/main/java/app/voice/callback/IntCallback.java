package app.voice.callback;

import java.io.Serializable;

/** A callback of a voice event with a payload (a uid, an error or state code ...). */
public interface IntCallback {
    void onResult(Serializable result);

    /** An int payload (the engine's codes) handed to onResult. */
    default void invoke(int value) {
        onResult(value);
    }

    /** A list payload (the volume report: one VolumeInfo a speaker) handed to onResult. */
    default void invoke(java.util.ArrayList<?> values) {
        onResult(values);
    }
}
