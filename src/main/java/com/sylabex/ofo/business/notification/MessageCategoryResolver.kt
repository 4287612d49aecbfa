/*
 * Sorts an incoming IM message into a category string from its conversation type, its content and
 * how the user and the sender follow each other. The cases are tested in order and the first match
 * wins, so group chats are always "family_message" whatever the follow state.
 */
package com.sylabex.ofo.business.notification

import com.sylabex.ofo.business.chat.message.PartyInviteMessage
import com.sylabex.ofo.business.login.entity.UserInfo

import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage

object MessageCategoryResolver {
    @JvmStatic
    fun classifyMessage(message: Message, userInfo: UserInfo): String {
        return when {
            message.conversationType == Conversation.ConversationType.GROUP ->
                "family_message"

            message.content is PartyInviteMessage ->
                "party_invite"

            // A null expansion makes the safe call yield null, so the check fails and the
            // relationship cases decide.
            message.content is TextMessage && message.expansion?.get("msg_source") == "follow" ->
                "follow_tip"

            // Mutual follow must come before the two one-way checks, or friends would fall into
            // "following_message".
            userInfo.followed && userInfo.be_followed ->
                "friends_message"

            userInfo.followed ->
                "following_message"

            userInfo.be_followed ->
                "follower_message"

            else ->
                "stranger_message"
        }
    }
}
