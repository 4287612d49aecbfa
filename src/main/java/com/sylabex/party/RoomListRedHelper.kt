package com.sylabex.party

import android.text.TextUtils
import androidx.activity.ComponentActivity
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.compat.BaseActivity
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.home.boost.BoostCountDownTimer
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.LogUtils
import eventbus.AppEventBus
import kotlin.math.min
import kotlinx.coroutines.GlobalScope

/**
 * All state here is process-wide. Only leavePartySeriesTime survives a restart, read from storage
 * with the current time as default.
 */
object RoomListRedHelper {

    var isShowing = false
    var redPointSource = "cold_start"
    var inRoom = false
    var inParty = false
    var seriesTimeEnabled = true
    var leavePartySeriesTime = System.currentTimeMillis()
        .also { d_2.f() }
        .let { d_2.b!!.getLong("sp_key_leave_party_series_time", it) }

    /**
     * onlineCd and coldStartCd are seconds, and maxLimit is minutes. The defaults are 1 h, 36 h
     * and 20 min. They are read once, on first access.
     */
    val onlineCd = AppConfigManager.getConfig().room_list_red_point?.online_cd ?: 3600
    val maxLimit = AppConfigManager.getConfig().room_list_red_point?.max_limit ?: 20
    val coldStartCd = AppConfigManager.getConfig().room_list_red_point?.cold_start_cd ?: 129600
    var boostConfig: BoostCountDownTimer? = null

    fun checkMineTabStartNow() {
        RequestHelper.request(
            GlobalScope,
            // The mine tab's red-dot state: the point shows when the user follows or joined a room.
            { fetchMineTabRedDot() },
            CheckMineTabStartNowCallback("start_party"),
            null,
        )
    }

    fun isIdle(): Boolean {
        return inParty.not() && inRoom.not()
    }

    fun showRoomListRedPoint(source: String, show: Boolean) {
        if (show) redPointSource = source
        log("showRoomListRedPoint\uff0c showRedPointSource: $redPointSource, show: $show")
        // An event is posted only when visibility changes, but the source is recorded on every
        // show.
        if (show == isShowing) return
        isShowing = show
        val event = RoomListRedPointShowEvent()
        event.flag = show
        AppEventBus.getDefault().post(event)
    }

    fun updateLeavePartySeriesTime(updateKvTime: Boolean) {
        // && binds before ||. Update when idle and asked to, or when not idle and
        // seriesTimeEnabled is false.
        if (isIdle() && updateKvTime || isIdle().not() && seriesTimeEnabled.not()) {
            leavePartySeriesTime = System.currentTimeMillis()
            log("updateLeavePartySeriesTime: $leavePartySeriesTime")
            d_2.C(leavePartySeriesTime, "sp_key_leave_party_series_time")
        }
    }

    fun updateCountDownTimer() {
        // The previous timer is stopped before restarting.
        RequestHelper.runOnMain({
            RoomListRedHelper.boostConfig?.cancel()
            val nowTime = System.currentTimeMillis()
            // With coldStartCd 129600, a leave 1 h ago and zero offset: 129,600,000 - 3,600,000 =
            // 126,000,000 ms, later capped at 20 × 60000 = 1,200,000.
            val leavingLastTime = (leavePartySeriesTime + coldStartCd * 1000L) - nowTime + GlobalConfig.serverTimeOffset
            val noPartyLastTime = (GlobalConfig.noInPartySeriesTime + onlineCd * 1000L) - nowTime + GlobalConfig.serverTimeOffset
            // With no leave time, only the no-party term counts. While not idle, a negative
            // leaving term is raised to 0 before the min.
            val countdownTime = if (leavePartySeriesTime != 0L) {
                if (isIdle()) min(noPartyLastTime, leavingLastTime) else min(noPartyLastTime, leavingLastTime.coerceAtLeast(0))
            } else {
                noPartyLastTime
            }.coerceAtMost(maxLimit * 60000L)
            // A CountDownTimer's length is fixed, so each restart builds the room-list timer (type 1)
            // anew; when it ends it checks the mine tab again (BoostCountDownTimer.onFinish).
            RoomListRedHelper.boostConfig = BoostCountDownTimer(countdownTime, 1).also { it.start() }
        }, this)
    }

    private fun log(message: String) {
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(message)) {
            builder.append(message)
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty("RoomListRedHelper") && !TextUtils.isEmpty(text)) {
            LogUtils.write(3, 2, "RoomListRedHelper", text)
        }
    }

    // ---- the names the app's enter/leave tracking uses -------------------------------------

    /** Whether the app is in the foreground. */
    var isInApp = false

    /** inRoom and isShowing under the names the party home tab reads them by. */
    @set:JvmName("setIsInRoom")
    var isInRoom: Boolean
        get() = inRoom
        set(value) {
            inRoom = value
        }
    val hasRedDot: Boolean get() = isShowing

    /** A leave time is recorded (0 means none). */
    fun hasLeaveTime() = leavePartySeriesTime != 0L

    /** An absence at least this long (seconds) starts the series over as a cold start. */
    val seriesIntervalSeconds: Int get() = coldStartCd

    fun resetSeries(source: String, show: Boolean) = showRoomListRedPoint(source, show)

    /** A short absence keeps the series: the recorded leave time is dropped. */
    fun clearLeaveTime() {
        leavePartySeriesTime = 0L
    }

    /** The running red-point countdown, null before the first check. */
    val checkJob: BoostCountDownTimer? get() = boostConfig

    fun startCheck() = updateCountDownTimer()

    fun recordLeave(updateKvTime: Boolean) = updateLeavePartySeriesTime(updateKvTime)
}
