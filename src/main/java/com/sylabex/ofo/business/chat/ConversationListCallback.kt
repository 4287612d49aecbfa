/*
 * Makes the empty view visible when the conversation fetch returns a null or empty list and the
 * fragment has no party header view; errors change nothing.
 */
package com.sylabex.ofo.business.chat

import android.view.View
import io.rong.imlib.RongIMClient

class ConversationListCallback(private val fragment: OfoConversationListTabFragment) :RongIMClient.ResultCallback<List<*>>(){
    override fun onSuccess(list: List<*>?) {
        if (list == null || list.isEmpty()) {
            if (fragment.partyHeaderView == null) {
                fragment.emptyViewBinding.root.setVisibility(
                    View.VISIBLE
                )
            }
        }
    }

    // Errors are ignored.
    override fun onError(errorCode: RongIMClient.ErrorCode?) {
    }
}
