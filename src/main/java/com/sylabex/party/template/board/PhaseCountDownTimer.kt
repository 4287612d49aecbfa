/*
 * CountDownTimer whose length, tick interval and per-tick work depend on mode. Mode 0 drives the
 * fragment's countdown progress bar, while any other mode posts a DelayedValueTask to the UI
 * thread each tick and calls stopRun when done.
 */
package com.sylabex.party.template.board

import android.os.CountDownTimer
import com.applovin.exoplayer2.b.DelayedValueTask
import thread.MainThread

class PhaseCountDownTimer(
    private val fragment: BombNumberBoard2,
    private val mode: Int
) : CountDownTimer(if (mode == 1) 60 * 1000L else 14L * 1000, if (mode == 1) 500L else 400L) {
    companion object {
        const val MODE_PROGRESS = 0
    }

    override fun onFinish() {
        when (mode) {
            MODE_PROGRESS -> fragment.binding.countdownProgress.setProgress(0L)
            else -> {
                fragment.stopRun("runOverTimer finish")
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        when (mode) {
            MODE_PROGRESS -> fragment.binding.countdownProgress.setProgress(millisUntilFinished)
            else -> {
                MainThread.runOnUi(DelayedValueTask(fragment, millisUntilFinished, 2))
            }
        }
    }
}
