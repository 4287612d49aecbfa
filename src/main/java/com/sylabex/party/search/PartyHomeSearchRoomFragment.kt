/*
 * Shows the full room search results in a two-column grid, read from the same activity-scoped
 * searchInfo that the combined page uses. The adapter is built in onViewCreated. A single observer
 * then passes it the host's search text and the complete room list, with no preview cap. The
 * header doubles as an empty-state view, shown only when there are no rooms.
 */
package com.sylabex.party.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.SingleSpanSizeLookup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.work.n_2
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.viewmodels.PartyHomeModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentRecordListBinding

@AndroidEntryPoint
class PartyHomeSearchRoomFragment : Hilt_PartyHomeSearchRoomFragment() {

    private lateinit var adapter: PartyHomeSearchRoomAdapter

    private lateinit var binding: FragmentRecordListBinding

    private val viewModel by activityViewModels<PartyHomeModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRecordListBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Page-view analytics event
        val event = n_2.m()
        event.setPageName("search")
        event.putString("tab", "Room")
        event.send()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = PartyHomeSearchRoomAdapter()
        binding.recyclerView.adapter = adapter
        // Two columns; SingleSpanSizeLookup decides how many of them each item takes.
        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.spanSizeLookup = SingleSpanSizeLookup(2)
        binding.recyclerView.layoutManager = layoutManager


        // Unlike the combined page, this handler reads searchInfo.party directly with no null
        // fallback, so it expects a non-null value.
        LiveDataUtils.observe(viewLifecycleOwner, viewModel.searchInfo) { searchInfo ->
            val rooms = searchInfo.party
            // Gets null when the host is not a PartyHomeSearchActivity.
            adapter.checkPattern((activity as? PartyHomeSearchActivity)?.getSearchText())
            // Every room is passed on; for example, 10 results give 10 items, where the combined
            // page keeps only 4.
            adapter.C(rooms.toMutableList())
            // Visible only for an empty result list.
            binding.headerBinding.root.visibility =
                if (rooms.isEmpty()) VISIBLE else GONE
        }
    }


}
