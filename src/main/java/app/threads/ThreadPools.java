/*
 * Static factories for executors whose threads are all named through NamedThreadFactory. Each kind
 * comes in two forms, with or without a delegate ThreadFactory. Every pool lets idle threads
 * expire, and scheduled pools are capped at POOL_SIZE threads.
 */
package app.threads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadPools {
    public static final int POOL_SIZE;

    static {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // Twice the processor count plus one; for example, 4 processors give 9. This caps the size
        // of the scheduled pools.
        POOL_SIZE = (availableProcessors << 1) + 1;
    }

    public static NamedThreadFactory createThreadFactory(String name) {
        return new NamedThreadFactory(null, name);
    }

    public static ThreadPoolExecutor newCachedThreadPool(String name) {
        NamedThreadFactory threadFactory = createThreadFactory(name);
        // With 0 core threads and a SynchronousQueue, each task goes straight to an idle thread or
        // a newly created one, with no upper limit. Idle threads exit after 60 seconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static ThreadPoolExecutor newCachedThreadPool(ThreadFactory factory, String name) {
        NamedThreadFactory threadFactory = new NamedThreadFactory(factory, name);
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static ExecutorService newFixedThreadPool(int size, String name) {
        NamedThreadFactory namedThreadFactory = createThreadFactory(name);
        // Fixed pools keep their threads alive until shutdown, because core timeout is not enabled
        // here.
        return Executors.newFixedThreadPool(size, namedThreadFactory);
    }

    public static ExecutorService newFixedThreadPool(int size, ThreadFactory factory, String name) {
        NamedThreadFactory namedThreadFactory = new NamedThreadFactory(factory, name);
        return Executors.newFixedThreadPool(size, namedThreadFactory);
    }

    public static ScheduledThreadPoolExecutor newScheduledThreadPool(int maximumPoolSize, String name) {
        NamedThreadFactory threadFactory = createThreadFactory(name);

        // The requested size is clamped to the range 1 to POOL_SIZE; for example, 0 becomes 1, and
        // 20 becomes 9 on a 4-processor device. The scheduled queue is unbounded, so this core
        // size is the real thread count.
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(Math.min(Math.max(1, maximumPoolSize), POOL_SIZE), threadFactory);
        // The keep-alive must be positive before allowCoreThreadTimeOut(true), or that call throws
        // IllegalArgumentException. Here it is 30 seconds.
        executor.setKeepAliveTime(30000L, TimeUnit.MILLISECONDS);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static ScheduledThreadPoolExecutor newScheduledThreadPool(int maximumPoolSize, ThreadFactory factory, String name) {
        NamedThreadFactory threadFactory = new NamedThreadFactory(factory, name);
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(Math.min(Math.max(1, maximumPoolSize), POOL_SIZE), threadFactory);
        executor.setKeepAliveTime(30000L, TimeUnit.MILLISECONDS);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static SingleThreadExecutor newSingleThreadPool(String name) {
        NamedThreadFactory threadFactory = createThreadFactory(name);
        // With a maximum of 1 and an unbounded queue, tasks wait in line and run one at a time in
        // order. A worker is still started when none exist, even though there are 0 core threads.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 30000L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
        // The pool is returned wrapped in a SingleThreadExecutor and not as the raw
        // ThreadPoolExecutor.
        return new SingleThreadExecutor(executor);
    }

    public static SingleThreadExecutor newSingleThreadPool(ThreadFactory threadFactory, String str) {
        NamedThreadFactory namedThreadFactory = new NamedThreadFactory(threadFactory, str);
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 30000L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), namedThreadFactory);
        executor.allowCoreThreadTimeOut(true);
        return new SingleThreadExecutor(executor);
    }

    public static ScheduledThreadPoolExecutor newSingleScheduledPool(String name) {
        NamedThreadFactory threadFactory = createThreadFactory(name);
        // A single-thread scheduled pool that runs delayed tasks one at a time. Its thread may
        // exit after 30 idle seconds.
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, threadFactory);
        executor.setKeepAliveTime(30000L, TimeUnit.MILLISECONDS);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static ScheduledThreadPoolExecutor newSingleScheduledPool(ThreadFactory factory, String name) {
        NamedThreadFactory threadFactory = new NamedThreadFactory(factory, name);
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, threadFactory);
        executor.setKeepAliveTime(30000L, TimeUnit.MILLISECONDS);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
