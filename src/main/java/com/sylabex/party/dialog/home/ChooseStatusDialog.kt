/*
 * Dialog that shows the selectable statuses in a vertical list. onCreateView inflates the layout
 * and builds the binding. onViewCreated then attaches the adapter, observes the view model's
 * status list, starts loading and sends an analytics event. Each list update replaces every
 * adapter item and redraws the whole list.
 */
package com.sylabex.party.dialog.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.n_2
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.viewmodels.StatusListViewModel
import app.ui.binding.MultiViewBinding
import views.ViewFinder

class ChooseStatusDialog: StatusDialogBase() {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    private lateinit var binding: MultiViewBinding
    val viewModel: StatusListViewModel by viewModels()
    private val adapter = StatusListAdapter(this)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(2131559254, null, false)
        // A missing RecyclerView fails right away with its resource name, not later with a cast
        // error.
        val recyclerView = ViewFinder.findChildViewById(2131365391, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365391))
        // The RecyclerView is stored as the binding's secondaryView, which onViewCreated casts
        // back to RecyclerView.
        binding = MultiViewBinding(view as FrameLayout, recyclerView, 9)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.secondaryView as RecyclerView).layoutManager = LinearLayoutManager(context)
        (binding.secondaryView as RecyclerView).adapter = adapter
        val vm = viewModel
        LiveDataUtils.observe(this, vm.statusList) {
            // The !! assumes the observer runs only after statusList holds a non-null value.
            val newStatusList = vm.statusList.value!!
            adapter.items.clear()
            adapter.items.addAll(newStatusList)
            adapter.notifyDataSetChanged()
        }
        // Loading is started after the observer is registered, so the loaded list reaches the
        // observer above.
        vm.loadStatusList()
        val event: GAEvent = n_2.m()
        event.setPage("homepage")
        event.setElement("my_status")
        event.setSource("party")
        event.send()
    }


}
