// Replacement for RongCloud IM's IRongCoreEnum: the error codes its core calls report.
package io.rong.imlib;

public interface IRongCoreEnum {
    enum CoreErrorCode {
        /**
         * These numbers are this stub's own. The SDK numbers the same codes differently, for
         * example 33003 for PARAMETER_ERROR and 405 for REJECTED_BY_BLACKLIST.
         */
        SUCCESS(0, "success"),
        UNKNOWN(-1, "unknown"),
        IPC_DISCONNECT(-2, "ipc disconnected"),
        PARAMETER_ERROR(1, "parameter error"),
        RC_CONN_TOKEN_INCORRECT(2, "token incorrect"),
        RC_CONNECTION_EXIST(3, "connection exists"),
        RC_NET_UNAVAILABLE(4, "not connected"),
        REJECTED_BY_BLACKLIST(5, "rejected by blacklist"),
        RC_MSG_NOT_FOUND(6, "message not found"),
        RC_MESSAGE_INTERCEPTED(7, "message intercepted");

        private final int value;
        private final String message;

        CoreErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() { return value; }

        public String getMessage() { return message; }

        public static CoreErrorCode valueOf(int code) {
            for (CoreErrorCode c : values()) if (c.value == code) return c;
            return UNKNOWN;
        }
    }
}
