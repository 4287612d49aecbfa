/*
 * Takes a map of user id to UserInfo, adds it to ChatUserInfoLoader.privateChecked, sends each
 * user to RongCloudManager and ChatInfoCache, then redraws the conversation list.
 */
package com.sylabex.ofo.business.chat.util

import com.sylabex.ofo.business.chat.ChatInfoCache
import com.sylabex.ofo.business.chat.RongCloudManager
import com.sylabex.ofo.business.login.entity.UserInfo
import io.rong.imkit.conversationlist.ConversationListAdapter

class CheckOnlineStatusConversationCallback(private val adapter: ConversationListAdapter) :
    (Map<String, UserInfo>) -> Unit {
    override fun invoke(it: Map<String, UserInfo>) {
        ChatUserInfoLoader.privateChecked.putAll(it)
        it.forEach { (id, userInfo) ->
            RongCloudManager.refreshUserInfo(userInfo)
            ChatInfoCache.cacheUserInfo(userInfo, id)
        }
        // Runs once after the loop, so a batch causes one redraw; an empty map still redraws.
        adapter.notifyDataSetChanged()
    }
}
