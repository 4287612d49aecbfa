// Stand-in for the Facebook SDK's instrument report kinds: each kind and the file-name prefix its
// reports are stored under (the prefixes the app's report reader maps back to the kinds).
package com.facebook.internal.instrument;

public final class InstrumentData {
    private InstrumentData() {
    }

    public enum Type {
        Unknown("unknown_log_"),
        Analysis("analysis_log_"),
        AnrReport("anr_log_"),
        CrashReport("crash_log_"),
        CrashShield("shield_log_"),
        ThreadCheck("thread_check_log_");

        private final String logPrefix;

        Type(String logPrefix) {
            this.logPrefix = logPrefix;
        }

        public String getLogPrefix() {
            return logPrefix;
        }
    }
}
