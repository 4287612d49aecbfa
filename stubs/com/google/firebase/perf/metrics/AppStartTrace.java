// Stand-in for Firebase Performance's app-start trace: the times (µs) the app process started
// (h) and its first activity was created (i), started (j) and resumed (k), the performance session
// (l) and the transport (d) that sends traces. Firebase isn't served here, so the transport keeps
// the traces it is handed and sends them nowhere.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.v1.ApplicationProcessState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import perfmetrics.TraceRecord;

public class AppStartTrace {
    /** The app's one app-start trace, once made. */
    public static volatile AppStartTrace o;

    public Timer h = new Timer();
    public Timer i;
    public Timer j;
    public Timer k;
    public final Session l = new Session();
    public final Transport d = new Transport();

    /** A point in time, in microseconds. */
    public static final class Timer {
        public final long c = System.nanoTime() / 1000L;

        /** The microseconds from this point to the later one. */
        public long d(Timer end) {
            return end.c - c;
        }
    }

    /** The performance session the trace belongs to. */
    public static final class Session {
        private final String id = UUID.randomUUID().toString();

        /** The session as a trace records it (its id). */
        public Object c() {
            return id;
        }
    }

    /** Sends recorded traces; without Firebase they are only kept here. */
    public static final class Transport {
        public final Executor executor = Executors.newSingleThreadExecutor();
        private final List<TraceRecord> sent = Collections.synchronizedList(new ArrayList<>());

        public void log(TraceRecord trace, ApplicationProcessState state) {
            sent.add(trace);
        }

        public List<TraceRecord> sentTraces() {
            return new ArrayList<>(sent);
        }
    }
}
