/*
 * Routes each observed value to a fragment according to kind. Kind 0 casts the value to a
 * conversation list and passes it to the conversation list fragment. Any other kind treats the
 * value as a network error and shows its message both as a toast and in the list view.
 */
package com.sylabex.ofo.business.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.dialog.mine.PartyMyGiftDetailFragment
import io.rong.imkit.conversationlist.model.BaseUiConversation
import app.util.ToastAndJsonUtils

class ConversationListObserver(val kind: Int, val owner: Fragment) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val conversationList = value as List<BaseUiConversation>
                OfoConversationListFragment.onConversationsLoaded(owner as OfoConversationListFragment, conversationList)
                return
            }
            else -> {
                // The error message may be null. In that case finishLoading receives an empty
                // string, with false as its second argument.
                val error = value as LitNetError
                val fragment = owner as PartyMyGiftDetailFragment
                ToastAndJsonUtils.showToast(fragment.requireContext(), error.message)
                (fragment.binding.innerConstraintLayout as OfoListView).finishLoading(error.message.orEmpty(), false)
                return
            }
        }
    }
}
