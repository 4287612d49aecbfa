/*
 * Thread factory with two paths. With a delegate factory, it renames each thread the delegate
 * creates. Without one, it builds non-daemon, normal-priority threads in the creating thread's
 * group and gives each a numbered name based on the prefix.
 */
package app.threads;

import app.common.StringHelperKt;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    /**
     * Starts at 1 and is used only when there is no delegate; getAndIncrement keeps the numbers
     * distinct across concurrent callers.
     */
    public final AtomicInteger counter;
    public final ThreadFactory delegate;
    public final ThreadGroup group;
    public final String namePrefix;

    public NamedThreadFactory(ThreadFactory threadFactory, String namePrefix) {
        this.counter = new AtomicInteger(1);
        this.delegate = threadFactory;
        this.namePrefix = namePrefix;
        // The group is captured once, from the thread that constructs the factory, and not from
        // the threads that later call newThread.
        this.group = Thread.currentThread().getThreadGroup();
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        String str = this.namePrefix;
        ThreadFactory threadFactory = this.delegate;
        if (threadFactory != null) {
            Thread newThread = threadFactory.newThread(runnable);
            // The delegate's chosen name is used as the name and the prefix as the fallback, so
            // the counter is not advanced here.
            NamedThread.nameThread(str, newThread);
            return newThread;
        } else {
            Thread thread = new Thread(this.group, runnable, StringHelperKt.toStrings(str, "#").append(this.counter.getAndIncrement()).toString(), 0L);
            // New threads inherit daemon status and priority from their creator, so these are
            // reset to non-daemon and Thread.NORM_PRIORITY (5).
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != 5) {
                thread.setPriority(5);
            }
            return thread;
        }
    }
}
