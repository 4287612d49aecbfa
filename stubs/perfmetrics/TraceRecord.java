// A recorded performance trace: its name, start (µs), duration (µs), its parts and the sessions
// it belongs to; built with newBuilder().
package perfmetrics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TraceRecord {
    public final String name;
    public final long clientStartTimeUs;
    public final long durationUs;
    public final List<TraceRecord> subtraces;
    public final List<Object> perfSessions;

    private TraceRecord(Builder builder) {
        name = builder.name;
        clientStartTimeUs = builder.clientStartTimeUs;
        durationUs = builder.durationUs;
        subtraces = Collections.unmodifiableList(new ArrayList<>(builder.subtraces));
        perfSessions = Collections.unmodifiableList(new ArrayList<>(builder.perfSessions));
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String name = "";
        private long clientStartTimeUs;
        private long durationUs;
        private final List<TraceRecord> subtraces = new ArrayList<>();
        private final List<Object> perfSessions = new ArrayList<>();

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setClientStartTimeUs(long micros) {
            this.clientStartTimeUs = micros;
            return this;
        }

        public Builder setDurationUs(long micros) {
            this.durationUs = micros;
            return this;
        }

        public Builder addAllSubtraces(Iterable<? extends TraceRecord> traces) {
            for (TraceRecord trace : traces) {
                subtraces.add(trace);
            }
            return this;
        }

        public Builder addPerfSessions(Object session) {
            perfSessions.add(session);
            return this;
        }

        public TraceRecord build() {
            return new TraceRecord(this);
        }
    }
}
