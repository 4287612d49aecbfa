package source;

/**
 * Whether an event sent from a web page (H5) found the analytics SDK instance it was meant for: the
 * instance processor that forwards it to the instance whose token matches sets {@link #connected}.
 */
public final class SourceState {
    public boolean connected;
}
