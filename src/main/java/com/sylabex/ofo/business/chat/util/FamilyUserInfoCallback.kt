/*
 * Takes fetched users for one family group chat, marks them in privateChecked, caches each under
 * the group id and then redraws the message list.
 */
package com.sylabex.ofo.business.chat.util

import com.sylabex.ofo.business.chat.ChatInfoCache
import com.sylabex.ofo.business.login.entity.UserInfo
import io.rong.imkit.conversation.MessageListAdapter

class FamilyUserInfoCallback(
    private val adapter: MessageListAdapter,
    private val groupId: String
) :
    (Map<String, UserInfo>) -> Unit {
    override fun invoke(it: Map<String, UserInfo>) {
        val familyId = groupId
        ChatUserInfoLoader.privateChecked.putAll(it)
        it.forEach { (id, userInfo) ->
            ChatInfoCache.cacheGroupUserInfo(userInfo, familyId, id)
        }
        adapter.notifyDataSetChanged()
    }
}
