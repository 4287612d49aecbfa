/*
 * Shows one tab of an in-app share list. It reads the share type and tab position from its
 * arguments and asks the view model once for the invite list. For share types 2 and 3 it sends no
 * room id. It then fills a list without refresh or paging, using the friends, following or
 * follower part of each result.
 */
package com.sylabex.party.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.OfoListBinding
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.viewmodels.PartyInviteModel
import com.sylabex.party.entity.PartyMember

class PartyShareInAppTabSubFragment : Hilt_PartyShareInAppTabSubFragment<OfoListBinding>() {

    /**
     * Stays 1 until onViewCreated overwrites it from the "position" argument, before the observer
     * reads it to choose the member list.
     */
    var tabPosition = 1
    /**
     * Read from the "type" argument on first access; missing arguments or a missing key give 1.
     * Several providers read it through the fragment to switch images and colors.
     */
    val shareType: Int by lazy {
        arguments?.getInt("type", 1) ?: 1
    }

    /** The rows' look: the party's dark style for a room share, the light one for the others. */
    val moduleType: Int get() = if (shareType == 1) TYPE_PARTY else TYPE_FRIEND

    // share types 2 and 3 use their own empty-state image
    private val emptyRes: Int by lazy {
        if (shareType == 2 || shareType == 3)
            R.drawable.ic_share_panel_empty_tip else R.drawable.ic_share_panel_empty
    }

    /**
     * Scoped to this fragment, so each tab instance gets its own model and list request.
     */
    private val viewModel: PartyInviteModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tabPosition = arguments?.getInt("position", 1) ?: 1

        // The list is requested once below and is never paged or refreshed.
        binding.listView.setEnableRefresh(false)
        binding.listView.setEnableLoadMore(false)
        binding.listView.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.listView.setEmptyViewResource(emptyRes)
        binding.listView.setEmptyViewText(getString(R.string.page_empty_tip))

        val adapter = PartyShareInAppListAdapter(this)
        binding.listView.recyclerView.adapter = adapter


        // share types 2 and 3 load the list without a party room id
        viewModel.inviteList(
            if (shareType == 3 || shareType == 2) ""
            else PartyModel.getInstance().currentSession?.room?.id ?: ""
        )

        LiveDataUtils.observe(this, viewModel.inviteListData) {
            // A null emission is ignored and leaves the current rows in place.
            it ?: return@observe
            // Position 1 shows friends, 2 shows following, and any other value, such as 0 or 3,
            // shows followers.
            val list = when (tabPosition) {
                1 -> {
                    it.friends
                }
                2 -> {
                    it.following
                }
                else -> {
                    it.follower
                }
            }
            // A null list for the chosen tab is passed on as an empty list rather than null.
            binding.listView.setData(list ?: ArrayList<PartyMember>(), false, false)
        }


    }

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): OfoListBinding =
        OfoListBinding.inflate(layoutInflater)

    companion object {
        const val TYPE_PARTY = 1
        const val TYPE_FRIEND = 2
    }
}
