package com.sylabex.third.floatingview

import com.sylabex.party.lucky.ActionDispatchRunnable
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import thread.TaskDispatcher

/**
 * Timer task that ticks the party stopwatch view.
 */
class PartyStopwatchTask(
    private val viewRef: PartyStopwatchFloatView,
    private val secondsRef: Ref.LongRef
) : TimerTask() {

    override fun run() {
        // The stopwatch update is posted through TaskDispatcher instead of running on the
        // timer thread.
        TaskDispatcher.post(ActionDispatchRunnable(7, viewRef, secondsRef))
    }
}
