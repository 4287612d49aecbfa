/*
 * A single TimerTask class whose job is chosen by the constructor used: the first constructor
 * stores kind 0 and the second stores kind 1. run branches on kind and casts the two untyped slots
 * back to the types that constructor stored. Kind 0 does no work on the timer thread; it only
 * posts an ActionDispatchRunnable to TaskDispatcher. Kind 1 gathers timed-out transactions into a
 * list the caller supplies.
 */
package com.sylabex.third.floatingview

import com.sylabex.party.lucky.ActionDispatchRunnable
import io.sentry.ITransaction as j0_2
import io.sentry.PerformanceCollectionData as d1_2
import io.sentry.n_2
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import thread.TaskDispatcher

/**
 * Timer task shared by two jobs: kind 0 ticks the party stopwatch view,
 * kind 1 samples performance data and collects timed-out transactions.
 */
class PartyStopwatchTask private constructor(
    private val kind: Int,
    private val first: Any,
    private val second: Any
) : TimerTask() {

    constructor(viewRef: PartyStopwatchFloatView, secondsRef: Ref.LongRef) : this(0, viewRef, secondsRef)

    /**
     * Stores its arguments in reverse order: first holds the list and second holds the collector,
     * which matches the casts in run.
     */
    constructor(collector: n_2, timedOut: ArrayList<j0_2>) : this(1, timedOut, collector)

    override fun run() {
        when (kind) {
            0 -> {
                val viewRef = first as PartyStopwatchFloatView
                val secondsRef = second as Ref.LongRef
                TaskDispatcher.post(ActionDispatchRunnable(7, viewRef, secondsRef))
            }
            else -> {
                val now = System.currentTimeMillis()
                val collector = second as n_2
                // Samples taken less than 10 ms apart are skipped
                if (now - collector.i > 10L) {
                    @Suppress("UNCHECKED_CAST")
                    val timedOut = first as MutableList<j0_2>
                    // The same list is reused on every run, so it is emptied first and then holds
                    // only this run's timeouts.
                    timedOut.clear()
                    collector.i = now
                    val data = d1_2(collector.g.dateProvider.now().nanoTimestamp())
                    for (snapshotCollector in collector.d) {
                        snapshotCollector.collect(data)
                    }
                    for (entry in collector.c.values) {
                        entry.a.add(data)
                        val transaction = entry.b
                        // A transaction counts as timed out once the current nanosecond timestamp
                        // exceeds entry.c plus 30,000 ms in nanoseconds; with entry.c at
                        // 5,000,000,000 the cutoff is 35,000,000,000.
                        if (transaction != null &&
                            entry.d.g.dateProvider.now().nanoTimestamp() > TimeUnit.MILLISECONDS.toNanos(30000L) + entry.c
                        ) {
                            timedOut.add(transaction)
                        }
                    }
                    for (transaction in timedOut) {
                        collector.d(transaction)
                    }
                }
            }
        }
    }
}
