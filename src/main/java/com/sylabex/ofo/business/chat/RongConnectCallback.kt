/*
 * Handles the outcome of a Rong IM connect attempt made with one token. It records the result in
 * shared RongCloudManager fields, posts EventBus events and tracks analytics events. A successful
 * connect, or an error saying the connection already exists, sets connectionState to 3 and marks
 * the token as refreshed. onSuccess also publishes the current user's profile and resets
 * reconnectAttempts. Other errors set connectionState to 2 and retry with the same token after
 * three seconds while fewer than three attempts are recorded.
 */
package com.sylabex.ofo.business.chat

import analytics.Analytics as EventHelper
import android.net.Uri
import android.text.TextUtils
import appcontext.AppContextHolder as ContextProvider
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LogUtils
import events.RongConnectedEvent
import events.RongDbReadyEvent
import io.rong.imkit.RongIM
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.UserInfo
import scheduler.TaskScheduler
import org.greenrobot.eventbus.EventBus

/**
 * Holds the token of the connect attempt so that every report, analytics event and scheduled retry
 * refers to the same token.
 */
class RongConnectCallback(@JvmField val token: String) :
    RongIMClient.ConnectCallback() {
    /**
     * An open error is reported and tracked, then returns early, so tokenRefreshed stays unchanged
     * and RongDbReadyEvent is not posted; any other status, null included, falls through to both.
     */
    override fun onDatabaseOpened(databaseOpenStatus: RongIMClient.DatabaseOpenStatus?) {
        when (databaseOpenStatus) {
            RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_ERROR -> {
                LogUtils.reportToFeishu(
                    linkedMapOf<String, Any?>(
                        "type" to "融云消息数据库打开失败",
                        "DatabaseOpenStatus.name" to databaseOpenStatus?.name,
                        "DatabaseOpenStatus.value" to databaseOpenStatus?.value
                    )
                )
                GAEvent("open_rong_data_base_error").apply {
                    putString("token", token)
                    track()
                }
                return
            }
            else -> {
                // nothing to report
            }
        }

        RongCloudManager.tokenRefreshed = true
        EventBus.getDefault().post(RongDbReadyEvent())
    }

    override fun onError(errorCode: RongIMClient.ConnectionErrorCode?) {
        LogUtils.logError("im", "$errorCode-> Rongyun Login error~!")
        // RC_CONNECTION_EXIST is matched by numeric value and handled like a success: it sends the
        // same analytics event and sets the same connectionState value as onSuccess, with no
        // retry.
        if (errorCode != null && RongIMClient.ErrorCode.RC_CONNECTION_EXIST.value == errorCode.value) {
            // already connected
            GAEvent("rongyun_connect_success").apply {
                putString("token", token)
                track()
            }
            RongCloudManager.connectionState = 3
            RongCloudManager.tokenRefreshed = true
            return
        }
        // Every other error, null included, sets connectionState to 2 before the failure is
        // tracked.
        RongCloudManager.connectionState = 2
        // connect fail
        androidx.core.app.k_2.f(
            "rongyun_connect_error", "token", token
        ).apply {
            // A null error code is tracked as -999.
            putInt(errorCode?.value ?: -999, "error_code")
            putString("error_name", errorCode?.name)
            track()
        }

        // Retries are scheduled only while reconnectAttempts is below 3, and this path does not
        // increment it. For IPC_DISCONNECT the client is disconnected and RongCloudManager is
        // re-initialised with the application before the delayed retry runs.
        if (RongCloudManager.reconnectAttempts < 3) {
            if (errorCode != null && RongIMClient.ErrorCode.IPC_DISCONNECT.value == errorCode.value) {
                RongIM.getInstance().disconnect()
                RongCloudManager.init(ContextProvider.getApplication())
            }

            // retry connecting after 3 seconds
            TaskScheduler.postDelayed(
                3000L,
                ChatTaskRunnable(token, 2)
            )
        } else if (RongCloudManager.reconnectAttempts == 3) {
            // Reached only when reconnectAttempts is exactly 3: the failure is reported once and
            // the counter is then raised to 4. Later errors neither retry nor report again until
            // onSuccess resets it to 0.
            LogUtils.reportToFeishu(
                linkedMapOf<String, Any?>(
                    "type" to "重试3次后，连接融云服务器失败",
                    "ConnectionErrorCode.value" to (errorCode?.value ?: ""),
                    "ConnectionErrorCode.name" to (errorCode?.name ?: ""),
                    "rongToken" to token,
                )
            )
            RongCloudManager.reconnectAttempts++

            GAEvent("retry_connect_3_times_error").apply {
                putInt(errorCode?.value ?: -999, "error_code")
                EventHelper.putStrings(this, "error_name", errorCode?.name, "token", token)
            }
        }
    }

    override fun onSuccess(userid: String?) {
        RongCloudManager.connectionState = 3
        EventBus.getDefault().post(RongConnectedEvent())
        val logString = "$userid-> Rongyun Login success~!"
        if (!TextUtils.isEmpty(logString)) {
            LogUtils.writeLog(4, 2, "im", logString)
        }

        // Publishes the logged-in user to the Rong user info manager. gened_id is passed as the
        // user id, the avatar URI is a fixed image path ending in the user's uid plus .png, and
        // extra carries the whole current user as JSON.
        RongUserInfoManager.getInstance().setCurrentUserInfo(
            UserInfo(
                LoginModel.currentUser.gened_id,
                LoginModel.currentUser.nickname,
                Uri.parse(
                    "https://prod.chatapp.example/api/sns/v1/app/simage/"
                            + LoginModel.currentUser.uid + ".png"
                )
            ).apply {
                extra = JsonUtils.toJson(LoginModel.currentUser)
            }
        )

        // Resetting the counter gives the next connection failure a fresh set of three retries.
        RongCloudManager.reconnectAttempts = 0
        GAEvent("rongyun_connect_success").apply {
            putString("token", token)
            track()
        }
    }
}
