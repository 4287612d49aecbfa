// Stand-in for the Firebase data transport's global client metrics (the source block of a LogBatch):
// how many bytes the event store holds now and how many it may hold.
package logging;

public final class BaseFragment2 {
    public final long currentCacheSizeBytes;
    public final long maxCacheSizeBytes;

    public BaseFragment2(long currentCacheSizeBytes, long maxCacheSizeBytes) {
        this.currentCacheSizeBytes = currentCacheSizeBytes;
        this.maxCacheSizeBytes = maxCacheSizeBytes;
    }
}
