/*
 * Resolves the UserInfo to show for a chat message's sender from an LRU cache that holds up to 500
 * entries, and starts a background load on a miss. resolveUserInfo never waits for that load. On a
 * miss it falls back to the logged-in user, or to the message's own from when that names the
 * social service. loadUserInfo marks the id in pendingRequests before launching, so repeat misses
 * for the same id launch nothing new.
 */
package com.sylabex.party.manager

import android.util.LruCache
import app.context.AppHelper
import com.sylabex.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.PartyCoroutineScope
import com.sylabex.party.entity.ChatMessage
import java.util.HashMap
import java.util.HashSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tracker.ActivityTracker

class UserInfoCache {
    @JvmField
    val userInfoCache = LruCache<String?, UserInfo?>(500)
    @JvmField
    val pendingRequests = HashSet<String?>()
    @JvmField
    val userInfos = HashMap<String?, UserInfo>()
    /** Callbacks waiting for a user's load, by id; they run once that load ends, either way. */
    @JvmField
    val pendingCallbacks = HashMap<String?, MutableList<() -> Unit>>()

    /**
     * The id is str when it is non-empty, otherwise message.senderId, otherwise "". An empty id
     * starts no load. For example, with str null and sender "abc" not cached, a load starts and
     * the method returns null unless "abc" is the current user or from matches.
     */
    fun resolveUserInfo(message: ChatMessage, str: String?): UserInfo? {
        var senderId = str
        if (senderId.isNullOrEmpty()) {
            senderId = message.senderId ?: ""
        }
        var info = userInfoCache.get(senderId)
        // The social-service id is never loaded; its info can only come from message.from,
        // compared case-insensitively.
        if (info == null && senderId.isNotEmpty() && senderId != AppHelper.getApplication().getString(R.string.social_service)) {
            loadUserInfo(this, senderId)
        }
        if (info == null) {
            if (LoginModel.isCurrentUser(senderId)) {
                info = LoginModel.currentUser
            }
        }
        val from = message.from
        if (info == null && from != null && AppHelper.getApplication().getString(R.string.social_service).equals(from.user_id, ignoreCase = true)) {
            info = from
        }
        return info
    }

    companion object {
        // Each id is requested only once; the request runs on the main dispatcher.
        @JvmStatic
        fun loadUserInfo(cache: UserInfoCache, id: String) {
            val pendingRequests = cache.pendingRequests
            if (!pendingRequests.contains(id)) {
                pendingRequests.add(id)
                val scope = PartyCoroutineScope.instance
                val dispatcher = Dispatchers.Main
                val exceptionHandler = PartyExceptionHandler(scope, cache, id)
                val job = ActivityTracker.createJob()
                // The coroutine combines the tracker job, the main dispatcher and a handler built
                // from this cache and id.
                scope.launch(job + dispatcher + exceptionHandler) {
                    cache.loadUserInfoAwait(id)
                }
            }
        }
    }
}

