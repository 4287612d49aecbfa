// Stand-in for the sampling state of Sentry's composite performance collector (private fields in the
// library), as PartyStopwatchTask's kind 1 timer reads it: g the options (their date provider stamps
// each sample), i the time of the last sample (ms), d the snapshot collectors that fill a sample, c one
// entry per running transaction (a its samples, b the transaction, c its start in ns, d this collector);
// d(transaction) stops collecting for a transaction and hands back its samples.
package io.sentry

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class n_2(@JvmField val g: SentryOptions) {
    @JvmField var i: Long = 0L
    @JvmField val d: MutableList<IPerformanceSnapshotCollector> = CopyOnWriteArrayList()
    @JvmField val c: MutableMap<String, Entry> = ConcurrentHashMap()

    class Entry(@JvmField val d: n_2, @JvmField val b: ITransaction?, @JvmField val c: Long) {
        @JvmField val a: MutableList<PerformanceCollectionData> = CopyOnWriteArrayList()
    }

    /** Starts collecting samples for [transaction]. */
    fun start(transaction: ITransaction) {
        c[transaction.eventId.toString()] = Entry(this, transaction, g.dateProvider.now().nanoTimestamp())
    }

    /** Stops collecting for [transaction]; its samples, or null when it was not collected. */
    fun d(transaction: ITransaction): List<PerformanceCollectionData>? =
        c.remove(transaction.eventId.toString())?.a
}
