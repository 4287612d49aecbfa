// Stand-in for the Firebase transport runtime's dropped-event record (not in this build): only the
// reason an event was dropped, as the code names it.
package com.google.android.datatransport.runtime.firebase.transport;

public final class LogEventDropped {
    private LogEventDropped() {
    }

    /** Why a log event was dropped, with its wire number. */
    public enum Reason {
        REASON_UNKNOWN(0);

        private final int number;

        Reason(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }
}
