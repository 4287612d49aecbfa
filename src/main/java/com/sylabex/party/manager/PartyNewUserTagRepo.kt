/*
 * Caches each user's new-user tag icon in memory and fetches it when it is missing. cacheUserTag
 * fills the LRU cache from a UserInfo, getCachedIcon reads it and evicts expired entries, and
 * fetchIconByUserId falls back to a network lookup on a miss. Concurrent misses for one user are
 * merged: their callbacks queue in pendingCallbacks under the object's lock, only the first miss
 * starts a request, and every queued callback gets the result on the main thread.
 */
package com.sylabex.party.manager

import android.util.LruCache
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.api
import com.sylabex.ofo.util.getNewUserTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.thread.SchedulerHolder

object PartyNewUserTagRepo {

    /**
     * Returns the cached tag icon of [userId], dropping entries that have expired.
     */
    fun getCachedIcon(userId: String?): String? {
        val now = System.currentTimeMillis() / 1000L
        if (userId.isNullOrEmpty()) return null
        val cached = iconCache[userId]
        if (cached == null) return null
        // An expireTs of zero or below also counts as expired; with expireTs 1000, a now of 1001
        // drops the entry, while 1000 still returns it.
        if (cached.expireTs <= 0 || now > cached.expireTs) {
            iconCache.remove(userId)
            return null
        }
        return cached.icon
    }

    fun cacheUserTag(userInfo: UserInfo?) {
        if (userInfo != null) {
            if (userInfo.user_id.isNullOrEmpty()) return
            val tag = getNewUserTag(System.currentTimeMillis() / 1000L, userInfo)
            if (tag == null) {
                // With no tag for the user, any older icon is evicted so a stale tag is not
                // served.
                iconCache.remove(userInfo.user_id)
            } else {
                // A tag without an icon leaves any existing entry untouched.
                val icon = tag.icon ?: return
                iconCache.put(userInfo.user_id, IconCacheEntry(icon, tag.expireTs))
            }
        }
    }

    /**
     * Delivers the tag icon of [userId] to [callback]; concurrent requests for the same user share one fetch.
     */
    fun fetchIconByUserId(userId: String?, callback: (String?) -> Unit) {
        if (userId.isNullOrEmpty()) {
            callback(null)
            return
        }
        val cached = getCachedIcon(userId)
        if (cached != null) {
            callback(cached)
        } else {
            synchronized(this) {
                val list = pendingCallbacks.getOrPut(userId) { mutableListOf() }
                list.add(callback)
                // A fetch for this user is already in flight, and its completion will invoke the
                // callback just queued.
                if (pendingUserIds.contains(userId)) return
                pendingUserIds.add(userId)
            }
            GlobalScope.launch(Dispatchers.IO) {
                var icon: String? = null
                try {
                    val service = api.create(OfoApiService::class.java)
                    val result = service.getUserInfosByGenedIds(
                        mapOf(
                            "user_ids" to listOf(userId),
                            "source" to "party_new_user_tag"
                        )
                    )
                    val infoMap = result.data
                    // If the map is not keyed by the requested id, the values are scanned for a
                    // matching user_id.
                    val info = infoMap?.get(userId) ?: infoMap?.values?.firstOrNull { it.user_id == userId }
                    if (info != null) {
                        cacheUserTag(info)
                        icon = getCachedIcon(userId)
                    }
                } catch (e: Exception) {
                    // a failed request leaves the icon null
                }
                // Callbacks and the pending mark are cleared together under the lock, so a later
                // request starts a fresh fetch instead of queuing onto a finished one.
                synchronized(this@PartyNewUserTagRepo) {
                    val callbacks = pendingCallbacks.remove(userId)
                    pendingUserIds.remove(userId)
                    SchedulerHolder.threadUtil.runOnMainThread {
                        callbacks?.forEach { it(icon) }
                    }
                }
            }
        }
    }

    /**
     * Holds at most 500 users, evicting the least recently used first.
     */
    private val iconCache = LruCache<String, IconCacheEntry>(500)
    private val pendingUserIds = HashSet<String>()
    private val pendingCallbacks = HashMap<String, MutableList<(String?) -> Unit>>()
}
