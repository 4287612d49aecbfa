/*
 * Filters fetched user info down to the requested ids whose virtual_uid is a member of the current
 * session's chat manager, and hands that list to onlineListLive through k.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.k
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.PartyModel

class OnlineListCallback(
    private val current: List<String>,
    private val model: PartyChatModel
) {
    operator fun invoke(it: Map<String, UserInfo>) {
        // With no current session the callback returns early, and onlineListLive receives nothing,
        // not even an empty list.
        val session = PartyModel.getInstance().currentSession
                    ?: return
                val temp = arrayListOf<UserInfo>()
                // Looping over current keeps the requested order and skips ids that are absent or
                // null; for example, current [a, b] with only b a member yields [b].
                current.forEach { id ->
                    if (it.containsKey(id)) {
                        val info = it[id]
                        val chatManager = session.chatManager
                        if (info != null && chatManager.members.containsKey(info.virtual_uid)) {
                            temp.add(info)
                        }
                    }
                }
                model.onlineListLive.k(temp)
    }
}
