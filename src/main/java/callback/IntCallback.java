package callback;

/** app.voice.callback.IntCallback under the name these callers import. */
public interface IntCallback extends app.voice.callback.IntCallback {
}
