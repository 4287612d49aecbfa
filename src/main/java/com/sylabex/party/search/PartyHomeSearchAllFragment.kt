/*
 * Shows a combined search results page, with rooms in leftColumn and users in rightColumn, both
 * fed from the searchInfo of the activity-scoped PartyHomeModel. After onCreateView has inflated
 * the binding, onViewCreated builds both adapters and registers one observer. Each time searchInfo
 * changes, that observer hands short previews of each list to the adapters. It also sets the
 * visibility of each section, the empty-state bottom bar and the "see all" links. Those links
 * navigate to the dedicated user and room search screens.
 */
package com.sylabex.party.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.n_2
import com.sylabex.ofo.R
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.dialog.PartyMultiTypeAdapter
import com.sylabex.party.viewmodels.PartyHomeModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentPartyHomeSearchAllBinding

@AndroidEntryPoint
class PartyHomeSearchAllFragment : Hilt_PartyHomeSearchAllFragment() {

    /**
     * Scoped to the host activity, so this fragment and the other search fragments read the same
     * searchInfo.
     */
    private val viewModel by activityViewModels<PartyHomeModel>()


    /**
     * Assigned in onCreateView, which runs before onViewCreated uses it.
     */
    private lateinit var binding: FragmentPartyHomeSearchAllBinding

    /**
     * Created in onViewCreated, so they exist only once the view is built; the observer below uses
     * both.
     */
    private lateinit var userAdapter: PartyMultiTypeAdapter
    private lateinit var roomAdapter: PartyHomeSearchRoomAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPartyHomeSearchAllBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Page-view analytics event
        val event = n_2.m()
        event.setPageName("search")
        event.setPageElement("all")
        event.setCampaign("party")
        event.send()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        userAdapter = PartyMultiTypeAdapter()
        roomAdapter = PartyHomeSearchRoomAdapter()

        binding.rightColumn.apply {
            adapter = userAdapter
            layoutManager = LinearLayoutManager(this@PartyHomeSearchAllFragment.context)
        }

        binding.leftColumn.apply {
            adapter = roomAdapter
            layoutManager = LinearLayoutManager(this@PartyHomeSearchAllFragment.context)
        }

        // Both sections start hidden until the observer decides from the first searchInfo value.
        binding.clRoom.visibility = GONE
        binding.clUser.visibility = GONE
        binding.tvUserAll.setOnClickListener {
            findNavController().navigate(R.id.action_search_to_searchUser)
        }
        binding.tvRoomAll.setOnClickListener {
            findNavController().navigate(R.id.action_search_to_searchRoom)
        }

        // Tied to viewLifecycleOwner, so updates follow the view's lifetime. A null searchInfo is
        // treated as two empty lists, which hides both sections and shows the bottom bar.
        LiveDataUtils.observeNullable(viewLifecycleOwner, viewModel.searchInfo) { searchInfo ->
            val users = searchInfo?.user ?: emptyList()
            val rooms = searchInfo?.party ?: emptyList()
            val isUsersVisible = users.isNotEmpty()
            binding.clUser.visibility = if (isUsersVisible) VISIBLE else GONE
            binding.clRoom.visibility = if (rooms.isNotEmpty()) VISIBLE else GONE
            // Passes null when the host is not a PartyHomeSearchActivity.
            roomAdapter.checkPattern((activity as? PartyHomeSearchActivity)?.getSearchText())
            userAdapter.setFilterPattern((activity as? PartyHomeSearchActivity)?.getSearchText())
            // Previews are capped. With 7 users, 5 are shown and tvUserAll appears because 7 > 5.
            // With exactly 5 users, all of them are shown and there is no link. Rooms follow the
            // same rule with a limit of 4.
            userAdapter.C(users.take(5).toMutableList<Any>())
            roomAdapter.C(rooms.take(4).toMutableList())
            // The empty-state bar appears only when both lists are empty.
            binding.bottomBar.root.visibility =
                if (users.isEmpty() && rooms.isEmpty()) VISIBLE else GONE
            binding.tvRoomAll.visibility = if (rooms.size > 4) VISIBLE else GONE
            binding.tvUserAll.visibility = if (users.size > 5) VISIBLE else GONE
        }

    }
}
