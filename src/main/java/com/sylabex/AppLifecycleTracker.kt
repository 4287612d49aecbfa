/*
 * Records entry into and exit from the app for room-list state and analytics. d(activity) sets
 * OfoApp.enabled and stamps lastEnterMillis. For logged-in users it marks RoomListRedHelper as
 * in-app and either resets its series or resumes checking; it then sends start and
 * notification-channel events. c() clears the flag, records the leave and reports the time since
 * lastEnterMillis. For logged-in users it also queries unread conversations and reports the app
 * end in background coroutines.
 */
package com.sylabex

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.context.AppHelper
import com.blankj.utilcode.util.C_2
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.HomeApi
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.RoomListRedHelper
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import startup.AppStartFlag

class AppLifecycleTracker : C_2 {

    /**
     * Written on every entry and read on exit to compute the session length sent with
     * inparty_app_end.
     */
    var lastEnterMillis: Long = 0

    override fun d(activity: Activity) {
        OfoApp.enabled = true
        lastEnterMillis = System.currentTimeMillis()

        if (LoginModel.isLoggedIn()) {
            LogUtils.log(
                3,
                2,
                "RoomListRedHelper",
                "recordUserEnterApp, leavePartySeriesTime: " + RoomListRedHelper.leavePartySeriesTime
            )
            RoomListRedHelper.isInApp = true
            // The run block gives return@run a target. A leave longer than seriesIntervalSeconds
            // resets the series as a cold start and skips both clearing the leave time and the
            // check start. Example with seriesIntervalSeconds = 300: returning 301 s after leaving
            // resets the series, while returning after 120 s clears the leave time.
            run {
                // 离开时间超过间隔则按冷启动处理
                if (RoomListRedHelper.hasLeaveTime()) {
                    if (System.currentTimeMillis() - RoomListRedHelper.leavePartySeriesTime >= RoomListRedHelper.seriesIntervalSeconds * 1000) {
                        RoomListRedHelper.resetSeries("cold_start", true)
                        return@run
                    }
                    RoomListRedHelper.clearLeaveTime()
                }
                // A check is started only when checkJob is null.
                if (RoomListRedHelper.checkJob == null) {
                    RoomListRedHelper.startCheck()
                }
            }
            val currentUser = LoginModel.currentUser
            val photos = currentUser.photos.filter { it != "default_avatar.png" }
            photos.size

            currentUser.bio?.length

            currentUser.nickname

            currentUser.birthdate

            currentUser.countryCityEditText!!

            currentUser.tags?.isEmpty()

        }
        val packageName = AppHelper.getApp().packageName
        AppHelper.getApp().packageManager.getInstallerPackageName(packageName)
        val gaEvent = GAEvent("inparty_app_start")
        gaEvent.track()
        // Exceptions while reading channels are swallowed, so AppStartFlag below is still set.
        try {
            //检查通知权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManagerCompat =
                    NotificationManagerCompat.from(AppHelper.getApp())
                // One authority_check event is sent per non-null channel. banner is true only for
                // IMPORTANCE_HIGH, and lock_screen is true for any visibility except
                // VISIBILITY_SECRET.
                notificationManagerCompat.notificationChannels.forEach {
                    if (it != null) {
                        val gEvent = GAEvent("authority_check")
                        gEvent["action"] = "channel_check"
                        gEvent["channel"] = it.name.toString()
                        gEvent["badge"] = it.canShowBadge()
                        gEvent["banner"] = (it.importance == NotificationManager.IMPORTANCE_HIGH)
                        gEvent["lock_screen"] =
                            (it.lockscreenVisibility != Notification.VISIBILITY_SECRET)
                        gEvent["ringtone"] = (it.sound != null)
                        gEvent["vibrate"] = (it.shouldVibrate())
                        gEvent.track()
                    }
                }
            }
        } catch (e: Exception) {
        }
        // The flag only goes from false to true here; nothing in this class resets it.
        if (!AppStartFlag.started) {
            AppStartFlag.started = true
        }
    }

    override fun c() {
        try {
            com.dianping.logan.Logan.a()
        } catch (e: Exception) {
        }
        OfoApp.enabled = false
        LogUtils.log(
            3,
            2,
            "RoomListRedHelper",
            "recordUserLeaveApp, leavePartySeriesTime: " + RoomListRedHelper.leavePartySeriesTime
        )
        RoomListRedHelper.isInApp = false
        RoomListRedHelper.recordLeave(false)
        // A negative difference clamps to 0. The value is sent as whole seconds, so 2500 ms
        // becomes "2".
        val currentTimeMillis = System.currentTimeMillis() - lastEnterMillis
        val intervalMillis = if (currentTimeMillis > 0) currentTimeMillis else 0L
        val gaEvent = GAEvent("inparty_app_end")
        gaEvent["participate_interval"] = (intervalMillis / 1000).toString()
        gaEvent.track()

        if (LoginModel.isLoggedIn()) {
            // Both requests run in GlobalScope, so they are tied to no component and may finish
            // after c() returns.
            GlobalScope.launch {
                RongCoreClient.getInstance().getUnreadConversationList(
                    UnreadConversationCallback(),
                    Conversation.ConversationType.PRIVATE,
                    Conversation.ConversationType.GROUP
                )
            }
        }
        if (LoginModel.isLoggedIn()) {
            GlobalScope.launch {
                // The callback is cast unchecked to the IResult callback type that enqueue
                // expects.
                @Suppress("UNCHECKED_CAST")
                RequestHelper.api.create(HomeApi::class.java).reportAppEnd(mapOf())
                    .enqueue(androidx.work.n_2(0) as retrofit2.Callback<com.sylabex.ofo.network.IResult<Any?>>)
            }
        }
    }
}
