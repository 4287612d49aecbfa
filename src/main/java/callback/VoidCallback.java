package callback;

/** app.voice.callback.VoidCallback under the name these callers import. */
public interface VoidCallback extends app.voice.callback.VoidCallback {
}
