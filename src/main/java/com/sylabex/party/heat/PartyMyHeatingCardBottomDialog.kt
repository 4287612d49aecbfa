/*
 * Shows a bottom dialog listing the user's heating cards for the current party room. On view
 * creation it takes the current party session and dismisses itself if there is none. It then
 * registers observers for card info and errors, and either one hides the loading indicator. Next
 * it configures the list with a multi-type adapter, a linear layout and no load-more. Finally it
 * shows loading and asks the view model to load cards for the session's room id. The session is
 * stored in partySession before the load call reads it.
 */
package com.sylabex.party.heat

import app.ui.binding.DialogPartyMyHeatingCardBottomBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.AvatarItemBinding
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.dialog.PartyMultiTypeAdapter
import com.sylabex.party.dialog.member.ListLoadCallback
import com.sylabex.party.ranking.ToastUtils

class PartyMyHeatingCardBottomDialog : Hilt_PartyMyHeatingCardBottomDialog() {
    companion object {
        const val DEFAULT_MODE = 0
    }

    private lateinit var binding: DialogPartyMyHeatingCardBottomBinding
    /**
     * This is assigned only in onViewCreated when a session exists; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var partySession: PartySession
    private var adapter: PartyMultiTypeAdapter? = null

    override fun isNotFamilyMemberDialog(): Boolean {
        return false
    }

    val viewModelLazy: HeatingViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogPartyMyHeatingCardBottomBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val session = PartyModel.getInstance().currentSession
        // Returning here skips every observer, the list setup and the load request, so nothing
        // below runs without a session.
        if (session == null) {
            dismissAllowingStateLoss()
            return
        } else {
            partySession = session
        }

        LiveDataUtils.observe(this, viewModelLazy.myCardInfo) { cardInfo ->
            hideLoading()
            binding.mlvPartyMembers.setData(cardInfo.res.toMutableList(), false, false)

            // INVISIBLE, not GONE, keeps the total's layout space when the card list is empty.
            binding.tvTotal.visibility = if (cardInfo.res.isEmpty()) View.INVISIBLE else View.VISIBLE
            // The total_num text is set even when the label is hidden.
            binding.tvTotal.text = getString(R.string.party_heating_card_already_used, cardInfo.total_num)

        }

        LiveDataUtils.observe(this, viewModelLazy.errorEventAlias) { errorMessage ->
            hideLoading()
            errorMessage.message?.let { ToastUtils.showToast(it) }
        }

        adapter = PartyMultiTypeAdapter(this)
        binding.mlvPartyMembers.recyclerView.adapter = adapter
        binding.mlvPartyMembers.recyclerView.layoutManager = LinearLayoutManager(context)
        // With load-more disabled, the list shows only what each myCardInfo emission supplies.
        binding.mlvPartyMembers.setEnableLoadMore(false)
        binding.mlvPartyMembers.setLoadDataListener(ListLoadCallback(this, 7))

        // Loading stays visible until either myCardInfo or errorEventAlias emits.
        showLoading()
        viewModelLazy.loadMyHeatingCard(partySession.room.id)

        binding.secondView.setOnClickListener(HeatingCardClickListener(this, 1))
    }
}
