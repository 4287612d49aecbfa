/*
 * Tracks a countdown's remaining time and status, and runs it as a CountDownTimer with a
 * one-second interval. start cancels any timer that is still running and sets status to 0. It then
 * starts a BoxRainCountdownTimer from remainingMillis rather than totalMillis, so calling start
 * again begins from whatever remaining time is stored.
 */
package com.sylabex.third.floatingview

import android.os.CountDownTimer
import com.google.common.reflect.s_2
import com.sylabex.party.mysterybox.BoxRainCountdownTimer

class CountdownController(val totalMillis: Long) {
    val intervalMillis = 1000L
    var remainingMillis = totalMillis
    /**
     * -1 until start is first called; start sets it to 0.
     */
    var status = -1
    var timer: CountDownTimer? = null

    /** remainingMillis, totalMillis and status under the names the floating view's removal task uses. */
    var remaining: Long
        get() = remainingMillis
        set(value) { remainingMillis = value }
    val total: Long get() = totalMillis
    var state: Int
        get() = status
        set(value) { status = value }

    companion object {
        val lock = s_2()

        var instance: CountdownController? = null
    }

    public final fun start(onFinish: () -> Unit, onTick: (Long) -> Unit) {
        val timer = this.timer
        if (timer != null) {
            timer.cancel()
        }
        this.status = 0
        val timer2 = BoxRainCountdownTimer(this, onTick, onFinish, this.remainingMillis, this.intervalMillis)
        this.timer = timer2
        timer2.start()
    }
}
