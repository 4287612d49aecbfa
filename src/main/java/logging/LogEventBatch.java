/*
 * Pairs a log source name with its list of events, storing the list reference as given; VERSION is
 * always 0.
 */
package logging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogEventBatch {

    public static final int VERSION;

    public final String logSource;
    public final List events;

    public LogEventBatch(String logSource, List events) {
        this.logSource = logSource;
        this.events = events;
    }

     static {
        VERSION = 0;
        Collections.unmodifiableList(new ArrayList());
    }
}
