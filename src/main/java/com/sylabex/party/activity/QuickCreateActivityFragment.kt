/*
 * Shows a vertical list of activity templates for a party. When the view is created, the fragment
 * lays out the list and asks the view model for templates. It then observes a pair: the first part
 * fills the adapter and the second part, an error, becomes a toast. The party ID argument is read
 * later by the template click handler through this fragment.
 */
package com.sylabex.party.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.photopicker.facebookalbum.PhotoSpacingDecoration
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import app.ui.binding.ConstraintRecyclerBinding
import util.ViewFinder

class QuickCreateActivityFragment : HiltQuickCreateFragmentBase<ConstraintRecyclerBinding>() {

    private val viewModel by viewModels<CustomActivityViewModel>()
    /**
     * Read once, on first access, from the arguments; null when there are no arguments or no such
     * key.
     */
    val partyId: String? by lazy { arguments?.getString("party_id") }

    val adapter = ActivityTemplateAdapter(this)
    override fun inflateViewBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ConstraintRecyclerBinding {
        // Inflates the layout and fails with the name of the first required view that is missing
        val view = layoutInflater.inflate(2131559351, container, false)
        // Starts at the label's ID and switches to the list's ID once the label is found, so the
        // exception names the first lookup that failed.
        var missingId = 2131365578
        if (ViewFinder.findChildViewById<TextView>(2131365578, view) != null) {
            missingId = 2131366199
            val recyclerView = ViewFinder.findChildViewById<RecyclerView>(2131366199, view)
            if (recyclerView != null) {
                return ConstraintRecyclerBinding(view as ConstraintLayout, recyclerView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // Ten dp converted to pixels, used as the gap between rows.
        val physicalMargin = DensityUtils.dp2px(this, 10f)
        binding.recyclerView.addItemDecoration(PhotoSpacingDecoration(physicalMargin, LinearLayoutManager.VERTICAL))
        viewModel.getTemplates()
        LiveDataUtils.request(this, viewModel.templatesLiveData) { list ->
            list?.first?.let {
                adapter.items.clear()
                adapter.items.addAll(it)
                adapter.notifyDataSetChanged()
                // The adapter is attached only after the first list arrives, so the list stays
                // empty until then.
                binding.recyclerView.adapter = adapter
            }
            list!!.second?.let { error ->
                error.message?.let { ToastUtils.toast(0, it, false) }
            }
        }
    }

}
