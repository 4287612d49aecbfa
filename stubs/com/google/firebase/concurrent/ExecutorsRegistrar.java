// Stand-in for Firebase's shared executors (firebase-common is not on Maven Central): the
// background, lightweight and blocking pools, each made on first use.
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Supplier;

public final class ExecutorsRegistrar {
    /** CPU-bound work: at most four threads. */
    public static final Supplier<ScheduledExecutorService> BG_EXECUTOR =
            lazy(() -> Executors.newScheduledThreadPool(4));

    /** Short, non-blocking work: as many threads as cores, at least two. */
    public static final Supplier<ScheduledExecutorService> LITE_EXECUTOR =
            lazy(() -> Executors.newScheduledThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors())));

    /** Work that may block on I/O. */
    public static final Supplier<ScheduledExecutorService> BLOCKING_EXECUTOR =
            lazy(() -> Executors.newScheduledThreadPool(4));

    private ExecutorsRegistrar() {
    }

    private static <T> Supplier<T> lazy(Supplier<T> factory) {
        return new Supplier<T>() {
            private volatile T value;

            @Override
            public T get() {
                T result = value;
                if (result == null) {
                    synchronized (this) {
                        result = value;
                        if (result == null) {
                            result = factory.get();
                            value = result;
                        }
                    }
                }
                return result;
            }
        };
    }
}
