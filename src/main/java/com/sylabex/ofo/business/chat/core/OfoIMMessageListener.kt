package com.sylabex.ofo.business.chat.core

import android.text.TextUtils
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.LogUtils
import io.rong.imlib.model.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * 新消息监听器：
 * 拉取发送者的用户信息（失败时使用已有信息）→ 显示通知
 */
open class OfoIMMessageListener {

    // 后台通知流：拉取用户信息并写 log，失败时回退到初始信息，再切到主线程显示通知
    private class BackgroundNotificationJob(private val listener: OfoIMMessageListener,
                                            private val genedId: String, private val initialUserInfo: UserInfo, private val message: Message) {
        /**
         * Fetch failures never block the notification: any exception falls back to
         * initialUserInfo, and display always follows.
         */
        suspend fun run() {
            val resolvedUserInfo = try {
                val head = RequestHelper.api.create(OfoApiService::class.java)
                val result = head.getUserInfosByGenedIds(mapOf("gened_ids" to listOf(genedId), "source" to "chat"))
                // The response is keyed by gened id. A null map or a missing key falls back to
                // initialUserInfo.
                val data = result.data as Map<String, UserInfo>?
                val userInfo = data?.get(genedId)
                "getUserInfoByGenId, result: $userInfo".let { msg ->
                    if (!TextUtils.isEmpty("NotificationDialog") && !TextUtils.isEmpty(msg)) {
                        LogUtils.writeLog(3, 2, "NotificationDialog", msg)
                    }
                }
                // The fetched entry is used, but it keeps the family from initialUserInfo, so the
                // family known before the request survives.
                userInfo?.also { it.family = initialUserInfo.family }
                    ?: initialUserInfo
            } catch (ex: Exception) {
                "getUserInfoByGenId, exception: $ex".let { msg ->
                    if (!TextUtils.isEmpty("NotificationDialog") && !TextUtils.isEmpty(msg)) {
                        LogUtils.writeLog(3, 2, "NotificationDialog", msg)
                    }
                }
                initialUserInfo
            }
            // Only the display is switched to the main dispatcher. The request runs in the
            // caller's context.
            withContext(Dispatchers.Main) {
                listener.displayBackgroundNotification(message, resolvedUserInfo)
            }
        }
    }

    /**
     * On request failure, the app notification uses whatever the shared ref holds at that moment.
     */
    private class ShowAppNotificationError(private val listener: OfoIMMessageListener,
                                            private val message: Message, private val senderUserInfo: Ref.ObjectRef<UserInfo>) {
        operator fun invoke(error: LitNetError) {
            "getUserInfoByGenId, exception: ${error.message}".let { msg ->
                if (!TextUtils.isEmpty("NotificationDialog") && !TextUtils.isEmpty(msg)) {
                    LogUtils.writeLog(3, 2, "NotificationDialog", msg)
                }
            }
            listener.displayAppNotification(message, senderUserInfo.element)
        }
    }

    /**
     * Asks for the gened id held in the ref at call time, with the same "chat" source as the
     * background path.
     */
    private class SenderInfoRequest(private val senderUserInfo: Ref.ObjectRef<UserInfo>) {
        suspend operator fun invoke(): IResult<Map<String, UserInfo>> {
            val head = RequestHelper.api.create(OfoApiService::class.java)
            val userInfo = senderUserInfo
            return head.getUserInfosByGenedIds(mapOf("gened_ids" to listOf(userInfo.element.gened_id), "source" to "chat"))
        }
    }

    /**
     * Follows the same merge rule as the background path. A fetched entry wins but takes the ref's
     * family; a missing entry falls back to the ref's value.
     */
    private class ShowAppNotificationSuccess(private val listener: OfoIMMessageListener,
                                             private val message: Message, private val senderUserInfo: Ref.ObjectRef<UserInfo>) {
        operator fun invoke(userInfo: Map<String, UserInfo>) {
            val senderRef = senderUserInfo
            val resolvedUserInfo = userInfo[senderRef.element.gened_id]?.also {
                it.family = senderUserInfo.element.family
            } ?: senderUserInfo.element
            listener.displayAppNotification(message, resolvedUserInfo)
        }
    }
}
