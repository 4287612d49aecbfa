// Hands delayed background work to its scheduler once its delay has passed.
package scheduling

import model.WorkItem

class DelayedWorkScheduler(@JvmField val scheduler: Scheduler) {
    fun interface Scheduler {
        fun schedule(item: WorkItem)
    }

    companion object {
        const val TAG = "DelayedWorkTracker"
    }
}
