package executor

import app.thread.SchedulerHolder

/** Runs tasks on the app's background pool. */
object TaskRunner {
    @JvmStatic
    fun run(task: Runnable) = SchedulerHolder.executor.execute(task)
}
