/*
 * Immutable record of when a log event was dropped and why, as a long timestamp and a
 * LogEventDropped.Reason.
 */
package logging;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public final class LogEventDroppedRecord {
    public final long timestampMs;

    public final LogEventDropped.Reason reason;

    static {
        LogEventDropped.Reason defaultReason = LogEventDropped.Reason.REASON_UNKNOWN;
    }

    public LogEventDroppedRecord(long timestampMs, LogEventDropped.Reason reason) {
        this.timestampMs = timestampMs;
        this.reason = reason;
    }
}
