package app.threads;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

/** The one-worker pool of ThreadPools.newSingleThreadPool: tasks run one at a time, in order. */
public final class SingleThreadExecutor implements Executor {
    public final ThreadPoolExecutor executor;

    public SingleThreadExecutor(ThreadPoolExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
