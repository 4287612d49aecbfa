/*
 * Keeps an in-memory map of super-like statuses for private conversation partners and fills it
 * from the server when a conversation list shows ids that are not yet cached. One boolean flag
 * stops fetches from overlapping. Both the cache write and the adapter refresh happen on the main
 * thread.
 */
package com.sylabex.ofo.business.home.viewmodels

import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.network.UserInfoApi
import io.rong.imkit.conversationlist.ConversationListAdapter
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object UserInfoCacheProvider {

    /**
     * The service is created on first access from the shared Retrofit instance.
     */
    val service: UserInfoApi by lazy { RequestHelper.api.create(UserInfoApi::class.java) }

    @JvmField
    val superLikeCache = LinkedHashMap<String, Any?>()

    @JvmField
    val pendingCache = LinkedHashMap<String, Any?>()

    @JvmField
    var fetching = false

    fun loadSuperLikeStatus(adapter: ConversationListAdapter) {
        // Skips while a fetch is running; the flag is set before the coroutine is launched.
        if (fetching) {
            return
        }

        val data = adapter.data
        val subList = data.subList(0, data.size)
        val privateConversations = subList.filter { it.mCore.conversationType == Conversation.ConversationType.PRIVATE }
        val targetIds = privateConversations.map { it.mCore.targetId }

        // If even one id is missing, every visible id is fetched again. For example, with {a, b}
        // cached and [a, b, c] visible, all three are requested.
        if (targetIds.isNotEmpty() && !superLikeCache.keys.containsAll(targetIds)) {
            fetching = true
            GlobalScope.launch {
                try {
                    val statuses = service.getSuperLikeStatus(targetIds)
                    // The cache is filled and the adapter is refreshed on the main thread.
                    withContext(Dispatchers.Main) {
                        superLikeCache.putAll(statuses)
                        adapter.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                } finally {
                    // The flag is cleared in finally, so after a failed request the next call can
                    // retry.
                    fetching = false
                }
            }
        }
    }
}
