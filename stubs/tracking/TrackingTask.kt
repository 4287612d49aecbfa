// Stand-in for a Facebook SDK tracking job: process() does the job's one step.
package tracking

fun interface TrackingTask {
    fun process()
}
