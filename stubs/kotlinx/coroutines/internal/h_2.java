// Stand-in for kotlinx.coroutines' limited-parallelism dispatcher (internal in the library) under
// the name the app's worker (home TaskRunnable type 18) uses: tasks queue here and run on the
// underlying dispatcher (e), at most `parallelism` of them at a time. O() hands a worker the next
// task, or retires the worker when none is left.
package kotlinx.coroutines.internal;

import java.util.ArrayDeque;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class h_2 extends CoroutineDispatcher {
    /** The underlying dispatcher under the names the worker calls. */
    public static final class Underlying {
        private final CoroutineDispatcher dispatcher;

        Underlying(CoroutineDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        /** isDispatchNeeded. */
        public boolean J(CoroutineContext context) {
            return dispatcher.isDispatchNeeded(context);
        }

        /** dispatch. */
        public void w(CoroutineContext context, Runnable block) {
            dispatcher.dispatch(context, block);
        }
    }

    public final Underlying e;
    private final int parallelism;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private int runningWorkers;

    public h_2(CoroutineDispatcher dispatcher, int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
        this.e = new Underlying(dispatcher);
        this.parallelism = parallelism;
    }

    /** The next queued task; null when the queue is empty, and the asking worker then stops. */
    public Runnable O() {
        synchronized (queue) {
            Runnable next = queue.poll();
            if (next == null) {
                runningWorkers--;
            }
            return next;
        }
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        Runnable first;
        synchronized (queue) {
            queue.add(block);
            if (runningWorkers >= parallelism) {
                return;
            }
            runningWorkers++;
            first = queue.poll();
        }
        e.w(this, new Worker(first));
    }

    /** Runs queued tasks one after another; after 16 in a row it re-dispatches itself if asked to. */
    private final class Worker implements Runnable {
        private Runnable current;

        Worker(Runnable first) {
            current = first;
        }

        @Override
        public void run() {
            int runs = 0;
            while (true) {
                try {
                    current.run();
                } catch (Throwable t) {
                    kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, t);
                }
                Runnable next = O();
                if (next == null) {
                    return;
                }
                current = next;
                if (++runs >= 16 && e.J(h_2.this)) {
                    e.w(h_2.this, this);
                    return;
                }
            }
        }
    }
}
