/*
 * Drives the room's stopwatch float view from the server's status: 0 and 4 remove it, 1 and 3 run
 * it, 2 pauses it, and any other status does nothing. The view's actionState (0 off, 1 paused, 2
 * running) guards against starting a second timer when the same status repeats. The elapsed
 * display is refreshed by a scheduled task that receives the view and a start time taken here.
 */
package com.sylabex.party

import com.sylabex.party.entity.StopWatchInfo
import com.sylabex.third.floatingview.PartyStopwatchTask
import kotlin.jvm.internal.Ref
import app.threads.NamedTimer

class StopwatchObserver(private val host: PartyChatActivity) : (StopWatchInfo) -> Unit {

    override operator fun invoke(info: StopWatchInfo) {
        when (info.status) {
            0, 4 -> {
                // The timer is cancelled before the view is removed; with no view there is nothing
                // to do.
                host.stopwatchFloatView?.let {
                    it.actionState = 0;
                    it.timer?.cancel();
                    it.timer = null;
                    host.binding.chatLayout.removeView(host.stopwatchFloatView);
                    host.stopwatchFloatView = null;
                }
            }
            1,3 -> {
                host.createStopwatchFloatView();
                // The server's duration is shown on every update, even when the stopwatch is
                // already running.
                host.stopwatchFloatView?.setTime(info.duration)
                host.stopwatchFloatView?.let {
                    if(it.actionState != 2) {
                        // The start moment goes into a mutable LongRef that is handed to the task.
                        val curTime: Ref.LongRef = Ref.LongRef();
                        curTime.element = System.currentTimeMillis();
                        it.actionState = 2;
                        it.viewBinding.ivAction.setImageResource(R.drawable.ic_pause);
                        // Any earlier timer is cancelled before the new one replaces it, so only
                        // one task updates the view.
                        it.timer?.cancel();
                        NamedTimer("\u200bcom.sylabex.third.floatingview.PartyStopwatchFloatView").also { _it ->
                            it.timer = _it;
                            // The task first runs after 500 ms and then every 500 ms.
                            _it.schedule(PartyStopwatchTask(it, curTime) , 500, 500);
                        }
                    }
                }
                // Added only when it has no parent, since adding a view that already has one
                // throws.
                if(host.stopwatchFloatView?.parent == null) {
                    host.binding.chatLayout.addView(host.stopwatchFloatView);
                }
            }
            2 -> {
                host.createStopwatchFloatView();
                host.stopwatchFloatView?.setTime(info.duration)
                host.stopwatchFloatView?.let {
                    // Pausing only cancels the timer and keeps the view, so a later running status
                    // schedules a new task with a fresh start time.
                    if(it.actionState != 1) {
                        it.actionState = 1;
                        it.viewBinding.ivAction.setImageResource(R.drawable.ic_start);
                        it.timer?.cancel();
                    }
                }
                if(host.stopwatchFloatView?.parent == null) {
                    host.binding.chatLayout.addView(host.stopwatchFloatView);
                }
            }
        }
    }
}
