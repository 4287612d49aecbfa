/*
 * A ThreadPoolExecutor whose constructors all wrap the thread factory in NamedThreadFactory with a
 * name prefix, so every worker thread comes from that wrapper. The first four constructors mirror
 * the standard ThreadPoolExecutor ones. They set mode to 1 and let core threads time out when the
 * keep-alive is positive. The fifth builds a pool with no core threads, an unbounded maximum and a
 * SynchronousQueue, and sets mode to 0. In that mode afterExecute rethrows a finished task's
 * failure as a RuntimeException.
 */
package app.executor;

import app.threads.NamedThreadFactory;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class RouterThreadPoolExecutor extends ThreadPoolExecutor {
    // 0: rethrows the failure of a finished task; any other value: default behaviour
    public final int mode;

    public RouterThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
                                    long keepAliveTime, TimeUnit unit,
                                    BlockingQueue<Runnable> workQueue, String threadNamePrefix) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue,
                new NamedThreadFactory(null, threadNamePrefix));
        mode = 1;
        // allowCoreThreadTimeOut(true) throws IllegalArgumentException unless the keep-alive is
        // above zero, so it is enabled only for a positive value. With keepAliveTime 0, core
        // threads stay alive indefinitely.
        allowCoreThreadTimeOut(getKeepAliveTime(unit) > 0);
    }

    public RouterThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
                                    long keepAliveTime, TimeUnit unit,
                                    BlockingQueue<Runnable> workQueue,
                                    ThreadFactory threadFactory, String threadNamePrefix) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, new NamedThreadFactory(threadFactory, threadNamePrefix));
        mode = 1;
        allowCoreThreadTimeOut(getKeepAliveTime(unit) > 0);
    }

    public RouterThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
                                    long keepAliveTime, TimeUnit unit,
                                    BlockingQueue<Runnable> workQueue,
                                    ThreadFactory threadFactory,
                                    RejectedExecutionHandler handler, String threadNamePrefix) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, new NamedThreadFactory(threadFactory, threadNamePrefix), handler);
        mode = 1;
        allowCoreThreadTimeOut(getKeepAliveTime(unit) > 0);
    }

    public RouterThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
                                    long keepAliveTime, TimeUnit unit,
                                    BlockingQueue<Runnable> workQueue,
                                    ThreadPoolExecutor.DiscardPolicy handler, String threadNamePrefix) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, new NamedThreadFactory(null, threadNamePrefix), handler);
        mode = 1;
        allowCoreThreadTimeOut(getKeepAliveTime(unit) > 0);
    }

    public RouterThreadPoolExecutor(TimeUnit unit, SynchronousQueue<Runnable> blockingQueue) {
        // With zero core threads and a SynchronousQueue, each task goes to an idle worker or
        // starts a new one. Idle workers end after 60 of the given unit, which is 60 seconds when
        // SECONDS is passed.
        super(0, Integer.MAX_VALUE, 60, unit, blockingQueue, new NamedThreadFactory(null, "\u200bcom.didi.drouter.utils.RouterExecutor$RouterThreadExecutor"));
        mode = 0;
    }

    @Override
    public final void afterExecute(Runnable r, Throwable t) {
        switch (mode) {
            case 0:
                super.afterExecute(r, t);
                // Tasks sent through submit arrive wrapped in a Future that catches their
                // exception, so t is null here. Calling get on the finished future recovers that
                // cause through ExecutionException.
                if (t == null && r instanceof Future<?>) {
                    try {
                        Future<?> future = (Future<?>) r;
                        // The isDone check means get returns at once instead of blocking this
                        // worker.
                        if (future.isDone())
                            future.get();
                    } catch (ExecutionException ee) {
                        t = ee.getCause();
                    } catch (InterruptedException ie) {
                    }
                }
                if (t != null) {
                    // Throwing from afterExecute ends the current worker thread, and the pool
                    // starts a replacement as needed.
                    throw new RuntimeException(t);
                }
                break;
            default:
                super.afterExecute(r, t);
                break;
        }


    }

}
