// Stand-in for the event-transport library's scheduling job: run on the scheduler's executor, it
// hands one event to the scheduler and tells the callback (a TaskScheduler.ScheduleCallback; any
// other callback is not told) whether that worked.
package jobs

import scheduling.TaskScheduler
import transport.DeliveryContext
import transport.DeliveryEvent

class ScheduleJob(
    private val scheduler: TaskScheduler,
    private val context: DeliveryContext,
    private val callback: Any?,
    private val event: DeliveryEvent,
    private val kind: Int
) : Runnable {
    override fun run() {
        val listener = callback as? TaskScheduler.ScheduleCallback
        try {
            scheduler.schedule(context, event)
            listener?.onSchedule(null)
        } catch (e: Exception) {
            listener?.onSchedule(e)
        }
    }
}
