/*
 * Restarts the boost countdown stored on RoomListRedHelper. It logs whether the helper is idle,
 * cancels any stored timer, and creates and starts a new one only when idle. A call when not idle
 * leaves the old timer cancelled and still stored.
 */
package com.sylabex.party

import android.text.TextUtils
import com.sylabex.ofo.business.home.boost.BoostCountDownTimer
import com.sylabex.ofo.util.LogUtils

object UpdateCountDownTimerCallback : (RoomListRedHelper) -> Unit {
    override fun invoke(item: RoomListRedHelper) {
        val isIdle = RoomListRedHelper.isIdle()
        val builder = StringBuilder()
        val message = "startCountDownTimer $isIdle"
        if (!TextUtils.isEmpty(message)) {
            builder.append(message)
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty("RoomListRedHelper") && !TextUtils.isEmpty(text)) {
            LogUtils.log(3, 2, "RoomListRedHelper", text)
        }
        val boostCountDownTimer = RoomListRedHelper.boostConfig
        if (boostCountDownTimer != null) {
            boostCountDownTimer.cancel()
        }
        if (!isIdle) {
            return
        }
        // onlineCd is multiplied by 1000 for the first timer argument, so 30 becomes 30000L.
        val timer = BoostCountDownTimer(RoomListRedHelper.onlineCd * 1000L, 1)
        RoomListRedHelper.boostConfig = timer
        timer.start()
    }
}
