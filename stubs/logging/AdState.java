// Stand-in for the Firebase data transport's client-metrics time window (the header of a LogBatch):
// the span, in milliseconds since the epoch, that the batch's counts cover.
package logging;

public final class AdState {
    public final long startMs;
    public final long endMs;

    public AdState(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
