/*
 * Drives the room's countdown float view from the server's timer status: 0 and 4 remove it, 1 and
 * 3 run it, 2 pauses it, and any other status does nothing. The view's actionState (0 off, 1
 * paused, 2 running) is the shared state that keeps repeated updates from restarting or
 * re-cancelling the countdown.
 */
package com.sylabex.party

import com.sylabex.ofo.business.MultiTypeCountDownTimer
import com.sylabex.party.entity.TimerInfo

class RoomTimerObserver(private val host: PartyChatActivity) : (TimerInfo) -> Unit {

    override operator fun invoke(it: TimerInfo) {
        when (it.status ) {
            0, 4 -> {
                // The countdown is cancelled before the view is removed, so no timer keeps a
                // reference to a detached view; with no view there is nothing to do.
                host.timerFloatView?.let {
                    it.actionState = 0;
                    it.timerHelper?.cancel();
                    it.timerHelper = null;
                    host.binding.chatLayout.removeView(host.timerFloatView);
                    host.timerFloatView = null;
                }
            }
            1,3 -> {
                host.createTimerFloatView();
                // The remainder is applied on every update, even when the countdown is already
                // running.
                host.timerFloatView?.setTime(it.remainder)
                host.timerFloatView?.let {
                    // Only a change into running starts a new countdown from curDuration; a
                    // repeated running status leaves the current timer alone.
                    if(it.actionState != 2) {
                        it.actionState = 2;
                        it.viewBinding.ivAction.setImageResource(R.drawable.ic_pause);
                        it.timerHelper?.cancel();
                        MultiTypeCountDownTimer(it , it.curDuration).also { timer ->
                            it.timerHelper = timer
                            timer.start()

                        }
                    }
                }
                // Added only when it has no parent, since adding a view that already has one
                // throws.
                if(host.timerFloatView?.parent == null) {
                    host.binding.chatLayout.addView(host.timerFloatView);
                }
            }
            2 -> {
                host.createTimerFloatView();
                host.timerFloatView?.setTime(it.remainder)
                host.timerFloatView?.let {
                    // Pausing only cancels the timer and keeps the view, so a later running status
                    // starts a new countdown.
                    if(it.actionState != 1) {
                        it.actionState = 1;
                        it.viewBinding.ivAction.setImageResource(R.drawable.ic_start);
                        it.timerHelper?.cancel();
                    }
                }
                if(host.timerFloatView?.parent == null) {
                    host.binding.chatLayout.addView(host.timerFloatView);
                }
            }
        }
    }

}
