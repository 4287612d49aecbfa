// Stand-in for a task queue library's lock condition (the check a queued task's lock makes before it may run).
package task;

public interface TaskCondition {
    /** True while the lock lets its task run. */
    boolean isSatisfied();
}
