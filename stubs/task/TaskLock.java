// Stand-in for a task queue library's lock: the condition that decides whether its task's key stays held.
package task;

public final class TaskLock {
    public final TaskCondition checker;

    public TaskLock(TaskCondition checker) {
        this.checker = checker;
    }
}
