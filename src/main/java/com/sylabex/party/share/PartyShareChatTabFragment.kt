/*
 * Lists chat conversations that can be shared into, in a list with refresh and paging turned off.
 * The list's adapter reads this fragment's share type. The share type comes from the "type"
 * argument, defaults to 1, and also chooses the empty-state image. Once the list is set up, the
 * conversation list is requested from RongIMClient with a callback that holds this fragment.
 */
package com.sylabex.party.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.OfoListBinding
import com.sylabex.compat.BaseCompatFragment
import com.sylabex.ofo.business.chat.util.ChatUserInfoLoader
import com.sylabex.party.PartyModel
import io.rong.imlib.RongIMClient

class PartyShareChatTabFragment : BaseCompatFragment<OfoListBinding>() {

    /**
     * This is read on first use and is empty when there is no current session or room.
     */
    val partyId by lazy { PartyModel.getInstance().currentSession?.room?.id ?: "" }

    val chatUtil = ChatUserInfoLoader()
    /**
     * If the arguments or the key are missing, it falls back to DEFAULT_TYPE.
     */
    val shareType by lazy { arguments?.getInt("type", DEFAULT_TYPE) ?: DEFAULT_TYPE }
    private val emptyRes by lazy { if (shareType == 2 || shareType == 3) R.drawable.party_share_family_empty else R.drawable.party_ic_empty_share }

    companion object {
        const val DEFAULT_TYPE = 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.listView.setRefreshEnabled(false)
        binding.listView.setEnableLoadMore(false)
        binding.listView.apply {
            val manager = LinearLayoutManager(requireContext())
            recyclerView.layoutManager = manager
            setEmptyViewResource(emptyRes)
            setEmptyViewText(getString(R.string.party_no_conversation))
            recyclerView.adapter = PartyShareInAppChatAdapter(this@PartyShareChatTabFragment)
        }
        RongIMClient.getInstance().getConversationList(ConversationListCallback(this))
    }

    override fun inflateViewBinding(inflater: LayoutInflater, group: ViewGroup?): OfoListBinding {
        return OfoListBinding.inflate(layoutInflater)
    }
}
