/*
 * Holds a Handler bound to the main Looper, so code anywhere can post work to run on the main
 * thread.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

public abstract class ThreadUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        new RouterThreadPoolExecutor(TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
    }
}
