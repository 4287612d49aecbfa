// Stand-in for a task queue library's task callback: runs onStart when the task is handed over, and names
// the key (tasks sharing a key run one at a time) and the optional lock of its task.
package task;

public class TaskCallback {
    public final Runnable onStart;
    public final TaskLock lock;
    private final Object key;

    public TaskCallback(Object key, TaskLock lock, Runnable onStart) {
        this.key = key;
        this.lock = lock;
        this.onStart = onStart != null ? onStart : () -> { };
    }

    /** The key tasks share to run one at a time, or null. */
    public Object key() {
        return key;
    }
}
