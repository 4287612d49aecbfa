/*
 * Waits delayMs, then decides whether to request a new-user invite candidate. It stops if the
 * fragment no longer wants the countdown. It then applies a daily-count limit and a
 * minimum-interval limit from the invite config, and it restarts the countdown when either one
 * blocks. Only when both pass does it set requesting and fetch the candidate, handing the outcome
 * to InviteResponseHandler or InviteFailureHandler.
 */
package com.sylabex.party

import android.util.Log
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.AgeUtils
import kotlin.jvm.internal.s_2
import kotlinx.coroutines.delay

internal suspend fun PartyHomeFragment.restartNewUserInviteCountdownCheck(delayMs: Long) {
    // The delay is cancellable, so cancelling the calling coroutine skips every check below.
    delay(delayMs)
    if (!shouldStartNewUserInviteCountdown()) {
        Log.d("NewUserInviteDbg", "checkAndShow abort shouldStart=false")
        return
    }
    val config = PartyHomeFragment.getNewUserInviteConfig()
    val maxTimesPerDay = config.max_times_per_day.coerceAtLeast(0)
    // Negative config values become 0. A max of 0 blocks every show, and an interval of 0 turns
    // off the gap check; for example, 90 seconds becomes 90000 ms.
    val minIntervalMs = config.min_interval_seconds.coerceAtLeast(0) * 1000L
    // The stored daily count only applies while its timestamp is from today
    val lastDailyTs = d_2.p("KEY_PARTY_NEW_USER_INVITE_DAILY_TS")
    val dailyCount = if (lastDailyTs > 0L && AgeUtils.isSameDay(lastDailyTs)) {
        d_2.n("KEY_PARTY_NEW_USER_INVITE_DAILY_COUNT")
    } else {
        0
    }
    // For example, a count of 3 against a limit of 3 blocks, and so does any count when the limit
    // is 0.
    if (dailyCount >= maxTimesPerDay) {
        Log.d("NewUserInviteDbg", "canShow=false dailyLimit reached count=$dailyCount limit=$maxTimesPerDay")
        Log.d("NewUserInviteDbg", "checkAndShow blocked by frequency control")
        restartNewUserInviteCountdown()
        return
    }
    val lastShowTs = d_2.p("KEY_PARTY_NEW_USER_INVITE_LAST_SHOW_TS")
    val now = System.currentTimeMillis()
    val elapsedMs = now - lastShowTs
    // A lastShowTs of 0 or less skips the gap check; for example, 30000 ms elapsed against a 90000
    // ms minimum blocks.
    if (lastShowTs > 0L && elapsedMs < minIntervalMs) {
        Log.d("NewUserInviteDbg", "canShow=false intervalLimit elapsedMs=$elapsedMs needMs=$minIntervalMs")
        Log.d("NewUserInviteDbg", "checkAndShow blocked by frequency control")
        restartNewUserInviteCountdown()
        return
    }
    Log.d("NewUserInviteDbg", "request getToprizzRecPartyInvite for invite candidate")
    requesting = true
    RequestHelper.request(
        s_2.j(this),
        { fetchToprizzRecPartyInvite() },
        success = InviteResponseHandler(this),
        error = InviteFailureHandler(this)
    )
}
