package com.sylabex.party.util

import com.sylabex.ofo.business.MultiTypeCountDownTimer

class CountDownHelper(
    var millisInFuture: Long,
    val onFinish: () -> Unit
) {
    var timer: MultiTypeCountDownTimer? = null
    var started = false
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
