/*
 * Thread subclass that builds thread names through resolveName and can run in one of two modes.
 * Mode 0 runs the Runnable given to the constructor. Mode 1 runs a daemon loop over okio's
 * AsyncTimeout queue, holding the AsyncTimeout.class lock to read and reset the queue head and
 * calling timedOut on each node it takes.
 */
package app.threads;

import app.analytics.Analytics;
import app.http.util.HttpLogger;

import kotlin.Unit;

import okio.AsyncTimeout;
import okio.AsyncTimeoutQueueKt;
import okio.WatchdogAccess;

public final class NamedThread extends Thread {
    public static final int MODE_DEFAULT;
    /**
     * Chooses what run() does: 0 delegates to Thread.run, and 1, set only by the no-argument
     * constructor, runs the timeout loop.
     */
    public final int mode;

    static {
        MODE_DEFAULT = 0;
    }

    public NamedThread(ThreadGroup threadGroup, Runnable runnable) {
        // Uses a fixed name and fallback; the stack size of 0 lets the VM pick its default.
        super(threadGroup, runnable, resolveName("logan-thread-send-log", "\u200bcom.dianping.logan.LoganThread$3"), 0L);
        this.mode = 0;
    }

    public NamedThread(String str, Runnable runnable) {
        // A zero-width space is prefixed unless the name already starts with one. A name that
        // starts with one is used unchanged.
        super(runnable, !str.startsWith("\u200b") ? "\u200b".concat(str) : str);
        this.mode = 0;
    }

    public NamedThread(String str, String str2, Runnable runnable) {
        super(runnable, resolveName(str, str2));
        this.mode = 0;
    }

    public NamedThread() {
        super(resolveName("Okio Watchdog", "\u200bokio.AsyncTimeout$Watchdog"));
        this.mode = 1;
        // Daemon status keeps this background loop from holding the JVM open at exit.
        setDaemon(true);
    }

    // Names that already start with a zero-width space are kept as they are.
    public static String resolveName(String str, String str2) {
        // A null name yields the fallback unchanged. Otherwise the fallback, "#" and the name are
        // passed to Analytics.concat.
        return str == null ? str2 : str.startsWith("\u200b") ? str : Analytics.concat(str2, "#", str);
    }

    public static void nameThread(String str, Thread thread) {
        // Renames the thread in place, using its current name as the name and str as the fallback.
        thread.setName(resolveName(thread.getName(), str));
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 1:
                // Handles taken nodes until take() hands back the current head, then clears it and stops.
                AsyncTimeout takeFirst;
                while (true) {
                    try {
                        // Reading and clearing the shared head both happen under this lock, so the
                        // comparison and the reset see the same head.
                        synchronized (AsyncTimeout.class) {
                            AsyncTimeout head = AsyncTimeoutQueueKt.getHead(AsyncTimeout.Companion);
                            takeFirst = HttpLogger.awaitTimeout();
                            if (takeFirst == AsyncTimeoutQueueKt.getHead(AsyncTimeout.Companion)) {
                                AsyncTimeoutQueueKt.setHead(AsyncTimeout.Companion, null);
                                return;
                            }
                            Unit unit = Unit.INSTANCE;
                        }
                        if (takeFirst != null) {
                            // This runs outside the lock, so the callback does not hold
                            // AsyncTimeout.class.
                            WatchdogAccess.timedOut(takeFirst);
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
            default:
                // Mode 0 behaves like a plain Thread and runs the Runnable passed in, if there is
                // one.
                super.run();
                return;
        }
    }
}
