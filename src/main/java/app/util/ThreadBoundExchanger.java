/*
 * Exchanger tied to the thread that created it: both exchange overloads throw a RuntimeException
 * naming that thread when called from another thread, and otherwise defer to the standard
 * Exchanger. exchangeWithTimeout goes straight to the superclass and so skips the thread check.
 * Its checked failures are rethrown unchanged through sneakyThrow.
 */
package app.util;

import analytics.Analytics;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ThreadBoundExchanger extends Exchanger {
    /**
     * The id and name are captured at construction, so an instance must be created on the thread
     * that will later call exchange.
     */
    public final long threadId = Thread.currentThread().getId();
    public final String threadName = Thread.currentThread().getName();

    public final void exchangeWithTimeout(Object o, TimeUnit timeUnit) {
        try {
            // With TimeUnit.MILLISECONDS this waits up to five seconds for the partner thread; a
            // timeout or interrupt reaches the caller as the original exception.
            super.exchange(o, 5000L, timeUnit);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override // java.util.concurrent.Exchanger
    public final Object exchange(Object o) throws InterruptedException {
        long id = Thread.currentThread().getId();
        if (id != this.threadId) {
            throw new RuntimeException(Analytics.buildMessage("you must call exchange in the thread id:", id, " thread name:").append(this.threadName).toString());
        }
        return super.exchange(o);
    }

    @Override // java.util.concurrent.Exchanger
    public final Object exchange(Object o, long timeout, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        long id = Thread.currentThread().getId();
        if (id != this.threadId) {
            throw new RuntimeException(Analytics.buildMessage("you must call exchange in the thread id:", id, " thread name:").append(this.threadName).toString());
        }
        return super.exchange(o, timeout, timeUnit);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // The cast to T is erased, so the original throwable leaves as is, and the declared
        // RuntimeException return is never produced.
        throw (T) th;
    }
}
