/*
 * Fetches user info for the given ids in parallel batches on the IO dispatcher and caches every
 * returned entry in ChatInfoCache. Only after the fetch finishes does it post the conversation
 * list to topConversations on the main thread.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.business.chat.ChatInfoCache
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.RequestHelper
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private suspend fun CoroutineScope.refreshTopUserInfoCoroutine(
    privateList: List<String>,
    model: PartyUserModel,
    list: List<Conversation>
) {
    try {
        withContext(Dispatchers.IO) {
            launch {
                // An empty id list only skips the fetch, and the conversation list is still posted
                // below.
                if (privateList.isEmpty()) return@launch
                // split the ids into groups, one request per group
                // Groups of 100 ids, as the other gened-id lookups send them.
                val old = privateList.chunked(100)
                // For example, 250 ids give chunks of 100, 100 and 50, so three requests run at
                // once.
                val result = old.map {
                    async { model.userService.getUserInfosByGenedIds(mapOf("gened_ids" to it)) }
                }
                val rspList = HashMap<String, UserInfo>()
                // Null responses or null data are skipped, and an id repeated across responses
                // keeps the last value.
                result.awaitAll().forEach {
                    it?.apply {
                        data?.apply {
                            rspList.putAll(this)
                        }
                    }
                }
                rspList.forEach { entry ->
                    ChatInfoCache.cacheUserInfo(entry.value, entry.key)
                }
            }.join()
            RequestHelper.runOnMain({
                model.topConversations.value = list
            }, this)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
