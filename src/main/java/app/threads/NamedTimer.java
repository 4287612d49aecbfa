/*
 * Timer whose background thread name is either passed through as given or built by
 * NamedThread.resolveName.
 */
package app.threads;

import java.util.Timer;

public final class NamedTimer extends Timer {
    public NamedTimer(String threadName, boolean isDaemon) {
        super(threadName, isDaemon);
    }

    public NamedTimer(String name, String fallbackName) {
        super(NamedThread.resolveName(name, fallbackName));
    }

    public NamedTimer(String threadName) {
        super(threadName);
    }
}
