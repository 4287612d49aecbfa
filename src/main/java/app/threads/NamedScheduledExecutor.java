/*
 * Scheduled executor whose threads come from a NamedThreadFactory with the given name prefix. Its
 * core threads may time out, so an idle pool can shrink to no threads.
 */
package app.threads;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class NamedScheduledExecutor extends ScheduledThreadPoolExecutor {
    public NamedScheduledExecutor(String name) {
        super(1, new NamedThreadFactory(null, name));
        // allowCoreThreadTimeOut(true) throws IllegalArgumentException unless the keep-alive is
        // positive, so a 10 ms keep-alive is set first when none is configured.
        if (getKeepAliveTime(TimeUnit.NANOSECONDS) <= 0L) {
            setKeepAliveTime(10L, TimeUnit.MILLISECONDS);
        }
        allowCoreThreadTimeOut(true);
    }

    public NamedScheduledExecutor(int corePoolSize, ThreadFactory currentThreadFactory, String name) {
        super(corePoolSize, new NamedThreadFactory(currentThreadFactory, name));
        if (getKeepAliveTime(TimeUnit.NANOSECONDS) <= 0L) {
            setKeepAliveTime(10L, TimeUnit.MILLISECONDS);
        }
        allowCoreThreadTimeOut(true);
    }
}
