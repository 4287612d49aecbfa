// Stand-in for a task queue library's dispatcher: tasks wait in queue, move to running when scheduled, and
// tasks whose callbacks name the same key run one at a time (keyMap holds the keys in use). All three
// collections change only under this object's monitor.
package dispatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import task.DispatchTask;
import task.TaskCallback;

public class TaskDispatcher {
    public final List<DispatchTask> queue = new ArrayList<>();
    public final List<DispatchTask> running = new ArrayList<>();
    public final Map<Object, DispatchTask> keyMap = new HashMap<>();
    private final Executor executor;

    public TaskDispatcher(Executor executor) {
        this.executor = executor;
    }

    /** Starts a queued task unless another task holds its key or its lock's condition is unmet. */
    public synchronized void schedule(DispatchTask task) {
        if (!queue.contains(task)) {
            return;
        }
        TaskCallback callback = task.callback;
        Object key = callback != null ? callback.key() : null;
        if (key != null) {
            DispatchTask holder = keyMap.get(key);
            if (holder != null && holder != task) {
                return;
            }
        }
        if (callback != null && callback.lock != null && !callback.lock.checker.isSatisfied()) {
            return;
        }
        queue.remove(task);
        running.add(task);
        if (key != null) {
            keyMap.put(key, task);
        }
        executor.execute(() -> {
            try {
                task.onDone.run();
            } finally {
                finish(task);
            }
        });
    }

    private synchronized void finish(DispatchTask task) {
        running.remove(task);
        TaskCallback callback = task.callback;
        Object key = callback != null ? callback.key() : null;
        if (key != null && keyMap.get(key) == task) {
            keyMap.remove(key);
        }
        for (DispatchTask waiting : new ArrayList<>(queue)) {
            schedule(waiting);
        }
    }
}
