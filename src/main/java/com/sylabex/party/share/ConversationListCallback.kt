/*
 * Receives the chat SDK's conversation list for the share chat tab and fills the fragment's list
 * view; results arriving after the fragment's view is gone are dropped. On success only private
 * conversations whose targetId is not whitelisted are kept, and that list both goes to
 * chatUtil.fetchPrivateUserInfo with the row adapter and becomes the list data. On error a toast
 * is shown and loading is ended.
 */
package com.sylabex.party.share

import com.sylabex.compat.BaseFragment2.Companion.isViewActive
import com.sylabex.ofo.util.EnvironmentUtils
import com.sylabex.party.ranking.ToastUtils
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

class ConversationListCallback(val fragment: PartyShareChatTabFragment) :
    RongIMClient.ResultCallback<List<Conversation>?>() {
    override fun onSuccess(conversations: List<Conversation>?) {
        if(!isViewActive(fragment)) {
            return
        }
        // Null and empty results both set an empty list, so rows from an earlier load do not stay
        // on screen.
        if (conversations.isNullOrEmpty()) {
            fragment.binding.listView.setData(listOf<Conversation>(), false, false)
            return
        }
        // The cast throws if the list view's adapter is not a ShareChatConversationAdapter, so the
        // fragment must install that adapter before this callback runs.
        val adapter = fragment.binding.listView.recyclerView.adapter as ShareChatConversationAdapter
        fragment.chatUtil.fetchPrivateUserInfo(
            adapter,
            ArrayList(conversations.filter {
                !EnvironmentUtils.isWhitelisted(it.targetId)
                        && it.conversationType == Conversation.ConversationType.PRIVATE
            })
        )

        fragment.binding.listView.setData(
            ArrayList(conversations.filter {
                !EnvironmentUtils.isWhitelisted(it.targetId)
                        && it.conversationType == Conversation.ConversationType.PRIVATE
            }), false, false
        )
    }

    override fun onError(errorCode: RongIMClient.ErrorCode?) {
        if (!isViewActive(fragment)) {
            return
        }
        // The toast appears only with a non-null code, but loading is finished either way, with an
        // empty message when no code was given.
        errorCode?.let {
            ToastUtils.showToast(
                "${it.value}, ${it.message}", 0, 3
            )
        }
        fragment.binding.listView.finishLoading(errorCode?.message ?: "", false)
    }
}
