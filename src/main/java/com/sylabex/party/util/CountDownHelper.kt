package com.sylabex.party.util

import com.sylabex.ofo.business.MultiTypeCountDownTimer

class CountDownHelper(
    var millisInFuture: Long,
    val onFinish: () -> Unit
) {
    var timer: MultiTypeCountDownTimer? = null
    var started = false
    /** The name the gift-anim views use for started. */
    var isRunning: Boolean
        get() = started
        set(value) { started = value }
    /** The milliseconds left, updated on every tick (MultiTypeCountDownTimer kind 15). */
    var remainMillis = 0L
    /**
     * Only the first call starts a timer, ticking every 1000 ms. Later calls are ignored, even
     * after it finishes.
     */
    fun start() {
        if (started) {
            return
        }
        timer = MultiTypeCountDownTimer(this, millisInFuture, 1000L)
        timer?.start()
        started = true
    }
}
