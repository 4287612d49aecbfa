package com.sylabex.ofo.util

import com.tencent.mmkv.MMKV

/** The user's own state that the app keeps beside the server's user info. */
object UserInfoUtil {
    private const val KEY_DAILY_CHECK_IN = "KEY_DAILY_CHECK_IN"
    private const val KEY_DAILY_CHECK_IN_TS = "KEY_DAILY_CHECK_IN_TS"

    /**
     * Entering a room earned today's check-in: [dailyCheckIn] (the room's value, > 0) is kept with
     * the time it was earned. A value of 0 or less (no check-in) is not kept.
     */
    @JvmStatic
    fun updateDailyCheckIn(dailyCheckIn: Int) {
        if (dailyCheckIn <= 0) return
        MMKV.defaultMMKV()
            .putInt(KEY_DAILY_CHECK_IN, dailyCheckIn)
            .putLong(KEY_DAILY_CHECK_IN_TS, System.currentTimeMillis())
            .apply()
    }
}
