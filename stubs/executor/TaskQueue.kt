// Runs queued jobs one after another on an executor: scheduleNext starts the next waiting job.
package executor

import java.util.ArrayDeque
import java.util.concurrent.Executor

class TaskQueue(private val executor: Executor) {
    private val waiting = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    fun enqueue(job: Runnable) {
        waiting.add(job)
        if (active == null) scheduleNext()
    }

    @Synchronized
    fun scheduleNext() {
        active = waiting.poll()
        active?.let { executor.execute(it) }
    }
}
