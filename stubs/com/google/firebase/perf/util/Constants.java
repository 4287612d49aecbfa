// Stand-in for Firebase Performance's constants: the names of the app-start trace and its parts.
package com.google.firebase.perf.util;

public final class Constants {
    private Constants() {
    }

    public enum TraceNames {
        APP_START_TRACE_NAME,
        ON_CREATE_TRACE_NAME,
        ON_START_TRACE_NAME,
        ON_RESUME_TRACE_NAME
    }
}
