/*
 * Fetches UserInfo for a list of ids in concurrent batches and passes the merged map to a callback
 * on the main thread.
 */
package com.sylabex.ofo.business.chat.util

import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.RequestHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.fetchUserInfoByTargetId(
    list: List<String>,
    successCallback: (Map<String, UserInfo>) -> Unit
) {
    try {
        // The ids go out in batches of 50, one request each.
        val genIdList = list.chunked(50)
        // Each batch runs as its own async child of this scope, and a failed batch becomes null
        // without failing the others; 120 ids give batches of 50, 50 and 20.
        val requestList = genIdList.map {
            async {
                try {
                    val api = RequestHelper.api.create(OfoApiService::class.java)
                    val params = mapOf("gened_ids" to it)
                    return@async api.getUserInfosByGenedIds(params)
                } catch (e: Exception) {
                    null
                }
            }
        }.awaitAll()
        RequestHelper.runOnMain({
            val result = mutableMapOf<String, UserInfo>()
            // Null responses or data are skipped, and a later batch overwrites a duplicate key; an
            // empty list yields an empty map.
            requestList.forEach {
                it?.data?.let { data ->
                    result.putAll(data)
                }
            }
            successCallback.invoke(result)
        }, this)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
