package com.sylabex.ofo.business.chat.core

import com.sylabex.ofo.business.chat.RongCloudManager
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.network.RequestHelper
import io.rong.imkit.userinfo.UserDataProvider
import io.rong.imlib.model.UserInfo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * OFO 用户信息提供者：
 * 在协程中拉取用户信息，并交给 RongCloudManager 刷新
 */
open class OfoUserInfoProvider : UserDataProvider.UserInfoProvider {

    /**
     * Unlike the group providers, an empty or null userId still starts the lookup. Always returns
     * null, whatever the coroutine later finds.
     */
    override fun getUserInfo(userId: String?): UserInfo? {
        GlobalScope.launch { GetUserInfoTask(userId ?: "").run() }
        return null
    }

    // 拉取用户信息并刷新 RongCloud UserInfo
    private class GetUserInfoTask(private val userId: String) {
        /**
         * Every failure is swallowed, including a null data map thrown by the !!. RongCloud is
         * refreshed only when userId is in the response.
         */
        suspend fun run() {
            try {
                val head = RequestHelper.api.create(OfoApiService::class.java)
                head.getUserInfosByGenedIds(mapOf("gened_ids" to listOf(userId)))
                    .data!!.get(userId)
                    ?.let { RongCloudManager.refreshUserInfo(it) }
            } catch (_: Exception) {
                // 拉取失败静默
            }
        }
    }
}
