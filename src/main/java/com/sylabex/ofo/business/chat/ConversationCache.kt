/*
 * Holds chat state for the whole process in a singleton: a mutable list of conversations, a
 * running unread total, and a userId-to-UserInfo map. clearUnread asks RongIMClient to clear
 * unread status for each given conversation, subtracts that conversation's unread count from the
 * total, and removes every cached conversation whose targetId matches.
 */
package com.sylabex.ofo.business.chat

import com.sylabex.ofo.business.login.entity.UserInfo
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

object ConversationCache {
    var conversations = mutableListOf<Conversation>()
    var unreadCount = 0

    /**
     * The clear requests go out asynchronously with an empty callback, while the count and the
     * list change at once. unreadCount can drop below zero if the passed counts exceed the tracked
     * total.
     */
    fun clearUnread(uis: MutableList<Conversation>) {
        val ids = arrayListOf<String>()
        uis.forEach {
            RongIMClient.getInstance().clearMessagesUnreadStatus(
                it.conversationType, it.targetId,
                it.sentTime, EmptyOperationCallback()
            )
            ids.add(it.targetId)
            unreadCount -= it.unreadMessageCount
        }
        // Removing through the iterator avoids a ConcurrentModificationException. Matching is by
        // targetId alone, so cached conversations of any type that share a cleared targetId are
        // removed.
        val iterator = conversations.iterator()
        while (iterator.hasNext()) {
            if (ids.contains(iterator.next().targetId)) {
                iterator.remove()
            }
        }
    }

    /**
     * The pinned conversations in pinned order, as PinnedConversations holds them.
     */
    fun getPinnedConversations(): List<Conversation> = PinnedConversations.pinnedConversations

    // 保存用户信息的缓存
    val userInfoCache = linkedMapOf<String, UserInfo>()
    /**
     * A pure lookup: it returns null for an uncached userId and never fetches.
     */
    fun getCachedUserInfo(userId: String): UserInfo? {
        return userInfoCache[userId]
    }
}
