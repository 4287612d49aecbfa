// Stand-in for Facebook SDK's FacebookException.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }

    /**
     * The error-report feature's answer for one message: with the feature on, the message is
     * reported (here it is written to the log: there is no Facebook server to send it to).
     */
    public static void a(String message, boolean errorReportEnabled) {
        if (errorReportEnabled) {
            android.util.Log.w("FacebookException", message);
        }
    }
}
