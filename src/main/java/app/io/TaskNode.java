package app.io;

import java.util.concurrent.TimeUnit;

/**
 * One pending timeout of the app's timeout watchdog (app.threads.NamedThread, mode 1). Pending nodes
 * form a list ordered by deadline ({@link #timeoutAt}, System.nanoTime based) behind the static
 * {@link #head}; the watchdog takes each node whose deadline has passed (HttpLogger.awaitTimeout,
 * under the TaskNode.class lock) and calls {@link #onTimeout()} outside the lock. When the list
 * stays empty for the idle time, the watchdog clears head and ends.
 */
public class TaskNode {
    public static final long IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60L);
    public static final long IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS);

    /** The list's sentinel; null while no watchdog runs. */
    public static TaskNode head;

    public TaskNode next;
    public long timeoutAt;

    private final Runnable action;

    public TaskNode(Runnable action) {
        this.action = action;
    }

    /** Runs when this node's deadline has passed. */
    public void onTimeout() {
        if (action != null) {
            action.run();
        }
    }
}
