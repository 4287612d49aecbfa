/*
 * Shows user search results from the activity-scoped PartyHomeModel as a list, with an empty-state
 * header when there are none. onCreateView inflates the layout by hand and wraps it in a
 * FragmentRecordListBinding. It must run before onViewCreated, which reads the lateinit binding.
 * Each searchInfo emission refreshes the adapter's filter from the activity's current search text
 * before submitting the user list.
 */
package com.sylabex.party.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.n_2
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.dialog.PartyMultiTypeAdapter
import com.sylabex.party.viewmodels.PartyHomeModel
import app.ui.binding.FragmentRecordListBinding
import app.ui.binding.ImageTextBinding

class PartyHomeSearchUserFragment : Hilt_PartyHomeSearchUserFragment() {

    /**
     * Scoped to the host activity, so this fragment sees the same model as the activity and its
     * other fragments.
     */
    private val viewModel: PartyHomeModel by activityViewModels()
    private lateinit var binding: FragmentRecordListBinding
    private lateinit var adapter: PartyMultiTypeAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_record_list, null, false)
        // A missing view fails fast with an exception naming the resource, instead of a later null
        // access.
        val recyclerView =
            view.findViewById<RecyclerView>(R.id.recycler_view)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        view.resources.getResourceName(
                            R.id.recycler_view
                        )
                    }"
                )
        val headerBinding =
            view.findViewById<View>(R.id.header_binding)?.let { ImageTextBinding.bind(it) }
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        view.resources.getResourceName(
                            R.id.header_binding
                        )
                    }"
                )
        binding = (FragmentRecordListBinding(view as ConstraintLayout, recyclerView, headerBinding, 1))
        return view
    }

    override fun onResume() {
        super.onResume()
        // Sends a page-view event for the "User" tab each time the fragment resumes.
        n_2.m().apply {
            setPageName("search")
            put("tab", "User")
            track()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = PartyMultiTypeAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        LiveDataUtils.observe(viewLifecycleOwner, viewModel.searchInfo) {
            val list = it.user
            // The filter is set before the data so the adapter has it when binding. It is null
            // when the host is not a PartyHomeSearchActivity.
            adapter.setFilterPattern((activity as? PartyHomeSearchActivity)?.getSearchText())
            // toMutableList gives the adapter its own copy, so later changes there do not touch
            // the model's list.
            adapter.C(list.toMutableList<Any>())
            // The header serves as the empty state, visible only for an empty result.
            binding.headerBinding.constraintRoot.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
    }

}
