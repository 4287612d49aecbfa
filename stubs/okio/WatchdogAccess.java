// Access to okio's AsyncTimeout.timedOut() (protected in the library, so reachable from its own
// package): the app's watchdog thread (app.threads.NamedThread, mode 1) calls it on each node whose
// deadline has passed.
package okio;

public final class WatchdogAccess {
    private WatchdogAccess() {
    }

    public static void timedOut(AsyncTimeout node) {
        node.timedOut();
    }
}
