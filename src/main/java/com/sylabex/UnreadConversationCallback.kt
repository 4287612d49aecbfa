package com.sylabex

import com.sylabex.ofo.business.analyse.GAEvent
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.model.Conversation

/**
 * Receives the unread private and group conversations when the app goes to the background and
 * reports how many messages are left unread, with the same red dot event MainActivity sends.
 */
class UnreadConversationCallback : IRongCoreCallback.ResultCallback<List<Conversation>>() {

    override fun onSuccess(conversations: List<Conversation>?) {
        val unread = conversations.orEmpty().sumOf { it.unreadMessageCount }
        GAEvent("user_check").run {
            putInt(unread, "unread_msg_num")
            putString("action", "app_end_red_dot_check")
            track()
        }
    }

    override fun onError(e: IRongCoreEnum.CoreErrorCode?) {
    }
}
