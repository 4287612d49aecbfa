/*
 * Callback that pushes the pinned conversation list into the fragment's party header, optionally
 * keeping only special conversations.
 */
package com.sylabex.ofo.business.chat

import app.context.AppHelper
import com.sylabex.ofo.business.chat.ConversationFilter as ChatUtils

class UnreadConversationListChangeAction(
    private val fragment: OfoConversationListFragment
) : () -> Unit {
    override fun invoke() {
        // An empty pinned list empties the header too.
        val topConversations = PinnedConversations.pinnedConversations
        // When the header view is null, nothing is read or set.
        fragment.partyHeaderView?.run {
            val showConversations =
                if(AppHelper.shouldFilterTopConversations()) {
                    // The filter copies into a new ArrayList, so the shared pinned list itself
                    // stays unchanged.
                    topConversations.filterTo(ArrayList()) {
                        ChatUtils.isSpecialConversation(it)
                    }
                } else {
                    topConversations
                }
            this.setTopData(showConversations)
        }
    }
}
