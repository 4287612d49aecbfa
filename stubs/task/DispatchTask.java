// Stand-in for a task queue library's queued task: onDone is the work the dispatcher runs; callback is
// attached when the task is handed over (it carries the task's key and lock).
package task;

public class DispatchTask {
    public volatile TaskCallback callback;
    public final Runnable onDone;

    public DispatchTask(Runnable onDone) {
        this.onDone = onDone;
    }
}
