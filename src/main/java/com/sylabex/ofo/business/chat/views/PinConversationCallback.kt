/*
 * Handles the result of a pin or unpin request made from a conversation list row. An error only
 * recolours the row, and only when the conversation is not pinned. A successful `true` result
 * shows a toast, tracks a "pin" event and forwards a new `Conversation` snapshot to
 * `PinnedConversations.toggleTop`. A `false` result does nothing. Both the toast and the event
 * treat `isTop == true` as an unpin.
 */
package com.sylabex.ofo.business.chat.views

import android.app.Activity
import android.view.View
import com.sylabex.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.ChatInfoCache
import com.sylabex.ofo.business.chat.PinnedConversations
import com.sylabex.ofo.business.chat.util.ChatUserInfoLoader
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.ranking.ToastUtils
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

class PinConversationCallback(
    val conversation: BaseUiConversation,
    val itemView: View,
    val activity: Activity
) : RongIMClient.ResultCallback<Boolean>() {
    override fun onError(errorCode: RongIMClient.ErrorCode) {
        // Pinned rows keep their background on error; only unpinned rows get the colour.
        if (!conversation.mCore.isTop) {
            val color = activity.getColor(R.color.color_ffd2e1)
            itemView.setBackgroundColor(color)
        }
    }

    override fun onSuccess(toggle: Boolean) {
        if (toggle) {
            // Same lookup as the pinned grid: private chats use `ChatInfoCache`, others use
            // `privateChecked`. When neither has the user, `other_user_id` is sent as null.
            val userInfo: UserInfo? = if (conversation.mCore.conversationType == Conversation.ConversationType.PRIVATE) {
                ChatInfoCache.getUserInfo(conversation.mCore.targetId)
            } else {
                ChatUserInfoLoader.privateChecked[conversation.mCore.targetId] as? UserInfo
            }
            if (conversation.mCore.isTop) {
                ToastUtils.showToast("Unpinned", 2131690913, 2)
                GAEvent("pin").apply {
                    putString("action", "unpin")
                    putString("other_gened_id", conversation.mCore.targetId)
                    putString("other_user_id", userInfo?.user_id)
                }.track()
            } else {
                ToastUtils.showToast("Pinned", 2131690913, 2)
                GAEvent("pin").apply {
                    putString("action", "pin")
                    putString("other_gened_id", conversation.mCore.targetId)
                    putString("other_user_id", userInfo?.user_id)
                }.track()
            }
            // A fresh object carries just the type, target, current top flag and unread count, so
            // `toggleTop` receives the state as it was read at this callback.
            PinnedConversations.toggleTop(Conversation().apply {
                setConversationType(conversation.mCore.conversationType)
                setTargetId(conversation.mCore.targetId)
                setTop(conversation.mCore.isTop)
                unreadMessageCount = conversation.mCore.unreadMessageCount
            })
        }
    }
}
