/*
 * Handles a conversation query: an empty or null result shows the fragment's empty view only when
 * there is no party header. Otherwise each whitelisted conversation not yet on top is pinned.
 */
package com.sylabex.ofo.business.chat

import androidx.core.view.isVisible
import com.sylabex.ofo.util.EnvironmentUtils
import io.rong.imkit.IMCenter
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

class ConversationTopCallback(val fragment: OfoConversationListFragment) :
    RongIMClient.ResultCallback<List<Conversation>?>() {

    override fun onSuccess(conversations: List<Conversation>?) {
        if(conversations.isNullOrEmpty()){
            var x = fragment.emptyViewBinding.root
            x.isVisible = fragment.partyHeaderView == null
        } else {
            conversations.filter { EnvironmentUtils.isWhitelisted(it.targetId) }.filterNot { it.isTop }.forEach {
                IMCenter.getInstance().setConversationToTop(
                    it.conversationType, it.targetId, true, false, SetTopCallback(it) {})
            }
        }
    }

    /**
     * Errors are ignored, leaving the empty view and pins unchanged.
     */
    override fun onError(errorCode: RongIMClient.ErrorCode?) {}

}
