/*
 * Plain holder that ties a header AdState, a source fragment and a session id to a list of events.
 * The list is kept as passed, not copied. VERSION is fixed at 0.
 */
package logging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogBatch {
    public static final int VERSION;
    public final AdState header;
    public final BaseFragment2 source;
    public final String sessionId;
    public final List events;

    public LogBatch(AdState header, List events, BaseFragment2 source, String sessionId) {
        this.header = header;
        this.events = events;
        this.source = source;
        this.sessionId = sessionId;
    }

    static {
        VERSION = 0;
        Collections.unmodifiableList(new ArrayList());
    }
}
