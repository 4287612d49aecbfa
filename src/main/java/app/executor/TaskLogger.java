package app.executor;

import android.util.Log;

/** The router's log: one tag, messages prefixed with the calling thread's name. */
public final class TaskLogger {
    private static final TaskLogger INSTANCE = new TaskLogger("DRouterCore");

    public final String tag;

    private TaskLogger(String tag) {
        this.tag = tag;
    }

    public static TaskLogger getInstance() {
        return INSTANCE;
    }

    public static String format(String message) {
        return "[" + Thread.currentThread().getName() + "] " + message;
    }

    public void log(String message) {
        Log.i(tag, format(message));
    }
}
