package com.sylabex.party

import app.thread.TimeUtils

/** Clock values the party red-point timing reads. */
object GlobalConfig {

    /** Server clock minus device clock, ms (the app's time offset). */
    val serverTimeOffset: Long get() = TimeUtils.timeOffset

    /** Since when (ms) the user has been in no party; the process start until a party is left. */
    @JvmStatic
    var noInPartySeriesTime: Long = System.currentTimeMillis()
}
