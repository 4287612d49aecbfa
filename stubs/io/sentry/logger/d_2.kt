// Stand-in for Sentry's log batch processor under the short name the app's posted runnable uses
// (the library's own processor keeps these members private): a queue drained in batches to a sink.
package io.sentry.logger

import io.sentry.util.AutoClosableReentrantLock
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

class d_2(
    /** Receives each drained batch. */
    private val sink: (List<Any>) -> Unit,
    /** Asked to run the flush again later; the Boolean says whether at once. */
    private val scheduler: (Boolean) -> Unit
) {
    /** The pending entries. */
    @JvmField
    val f: Queue<Any> = ConcurrentLinkedQueue()

    /** Guards the check-and-reschedule step. */
    @JvmField
    val i = AutoClosableReentrantLock()

    /** True while a flush is scheduled. */
    @JvmField
    @Volatile
    var j = false

    /** Sends one batch of at most 100 entries. */
    fun g() = drain(100)

    /** Sends one batch of at most 1000 entries. */
    fun f() = drain(1000)

    /** Schedules another flush unless one is pending (force schedules anyway). */
    fun i(force: Boolean, immediately: Boolean) {
        if (j && !force) return
        j = true
        scheduler(immediately)
    }

    /** Schedules another flush. */
    fun h(immediately: Boolean) = i(true, immediately)

    private fun drain(max: Int) {
        val batch = ArrayList<Any>()
        while (batch.size < max) {
            batch.add(f.poll() ?: break)
        }
        if (batch.isNotEmpty()) sink(batch)
    }
}
