/*
 * Refreshes cached user info for generated IDs by fetching fixed-size batches concurrently in the
 * caller's scope, waiting for all of them, then writing every returned entry into ChatInfoCache
 * inside RequestHelper.runOnMain.
 */
package com.sylabex.ofo.business.chat

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.RequestHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.refreshUserInfoByenedId(filterList: List<String>) {
    try {
        // For example, 250 IDs become batches of 100, 100 and 50.
        val chunks = filterList.chunked(100)
        val deferredResults = chunks.map { window ->
            async {
                fetchUserInfosChunk(window)
            }
        }
        val results = deferredResults.awaitAll()
        RequestHelper.runOnMain({
            for (result in results) {
                // A null result or null data means that batch failed, so its IDs keep their old
                // cache entries.
                val userInfoMap = result?.data
                if (userInfoMap != null) {
                    for ((genedId, userInfo) in userInfoMap) {
                        ChatInfoCache.cacheUserInfo(userInfo, genedId)
                    }
                }
            }
        }, this)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
