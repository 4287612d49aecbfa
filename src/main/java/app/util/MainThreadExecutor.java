/*
 * Runs work on the thread of a given Looper through a Handler. runAndGet returns a task's result:
 * on that thread it calls the task directly and stores the result in resultHolder; from any other
 * thread it posts a DelayedRunnable carrying an exchanger taken from exchangerPool. In both cases
 * it then calls exchange with LOCK and returns what comes back. runAndWait blocks until a posted
 * NotifyingTask sets d, and execute only posts.
 */
package app.util;

import ads.AdState;

import app.billing.SkuDetailsTask;

import tasks.DelayedRunnable;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.manager.NotifyingTask;

import java.util.concurrent.Exchanger;
import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public static final AdState exchangerPool = new AdState(5);
    public final Handler handler;
    public final Looper looper;
    public final ResultExchanger resultHolder = new ResultExchanger();
    public static final Object LOCK = new Object();

    public MainThreadExecutor(Looper looper) {
        this.looper = looper;
        this.handler = new Handler(looper);
    }

    public final Object runAndGet(SkuDetailsTask skuDetailsTask) {
        Exchanger exchanger;
        try {
            // Calling the task inline avoids posting to this looper and then blocking the very
            // thread that must run the post, which would never finish.
            if (Looper.myLooper() == this.looper) {
                Object result = null;
                try {
                    // An exception from the task is printed and the result stays null.
                    result = skuDetailsTask.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                exchanger = this.resultHolder;
                this.resultHolder.value = result;
            } else {
                exchanger = (ThreadBoundExchanger) exchangerPool.get();
                // If the post is rejected, for example because the looper is quitting, nothing
                // waits and null is returned.
                if (!this.handler.post(new DelayedRunnable(this, skuDetailsTask, exchanger, 25))) {
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any other failure while setting up is turned into an UnknownError.
            throw new UnknownError("UnknownError exchange error ");
        }
        Object obj = LOCK;
        try {
            // On the inline path ResultExchanger returns the stored value at once; on the posted
            // path this blocks until the runnable's side of the exchange happens.
            return exchanger.exchange(obj);
        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void runAndWait(Runnable runnable) {
        if (Looper.myLooper() == this.looper) {
            runnable.run();
            return;
        }
        NotifyingTask notifyingTask = new NotifyingTask(runnable);
        if (this.handler.post(notifyingTask)) {
            synchronized (notifyingTask) {
                // The loop re-checks d after each wakeup and swallows interrupts, so it returns
                // only once the task reports done. A rejected post skips waiting and leaves the
                // runnable unrun.
                while (!notifyingTask.d) {
                    try {
                        notifyingTask.wait();
                    } catch (InterruptedException unused) {
                    }
                }
            }
        }
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
