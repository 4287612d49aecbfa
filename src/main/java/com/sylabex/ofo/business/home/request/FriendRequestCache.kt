/*
 * Holds process-wide friend request state in a companion object: a pending user list, a runnable
 * that reloads it, and an idle timer. refreshTask replaces the whole list with the first page from
 * the request list call. removePendingUser drops single entries by user id. startIdleTimer cancels
 * any pending idleListener before posting it again, so repeated calls restart the countdown rather
 * than stacking runs.
 */
package com.sylabex.ofo.business.home.request

import android.text.TextUtils
import androidx.emoji2.text.DeferredJob
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.login.entity.UserInfo
import app.thread.ThreadUtil
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.network.RequestHelper
import dialogs.DialogUtils
import kotlinx.coroutines.GlobalScope

abstract class FriendRequestCache {

    companion object {

        val pendingUsers = ArrayList<UserInfo>()

        /**
         * Defaults to 60000 ms. startIdleTimer overwrites it whenever config supplies
         * idle_seconds, and the new value stays for later calls.
         */
        var idleTimeoutMs: Long = 60000
        val idleListener = DeferredJob(3)

        /**
         * Re-fetches the first page of friend requests into pendingUsers (posted when a friend
         * request push arrives, so the request list shows the newcomer).
         */
        val refreshTask = Runnable {
            val service = RequestHelper.api.create(OfoApiService::class.java)
            RequestHelper.request(GlobalScope, { DialogUtils.getRequestList(service, "50", "", 0, true) }, { list ->
                pendingUsers.clear()
                pendingUsers.addAll(list.users)
            }, null)
        }

        fun removePendingUser(userInfo: UserInfo) {
            // Only the first entry with a matching user_id is removed. TextUtils.equals treats two
            // null ids as equal.
            var old = pendingUsers.firstOrNull { TextUtils.equals(it.user_id, userInfo.user_id) }
            if (old != null)
                pendingUsers.remove(old)
        }

        fun startIdleTimer() {
            ThreadUtil.cancelPending(FriendRequestCache.idleListener)
            if (AppConfigManager.getAppConfig().in_app_message.containsKey("idle_seconds") && AppConfigManager.getAppConfig().in_app_message.get(
                    "idle_seconds"
                ) is Number
            ) {
                // Converts seconds to milliseconds: idle_seconds 30 gives 30000. A missing or
                // non-numeric value leaves the previous timeout in place.
                FriendRequestCache.idleTimeoutMs =
                    (AppConfigManager.getAppConfig().in_app_message.get("idle_seconds") as Number).toLong() * 1000
            }
            ThreadUtil.postDelayed(
                FriendRequestCache.idleTimeoutMs,
                FriendRequestCache.idleListener
            )
        }

    }

}
