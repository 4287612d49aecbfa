/*
 * Shows a party room's activity list inside a fragment, and shows a create-activity panel only to
 * the room's host. onViewCreated sets up the list, asks the view model for the current room's
 * activities, and observes a pair-shaped result that carries either items or an error.
 * inflateViewBinding must run first: it builds the binding that onViewCreated uses, and it fails
 * when any required child view is missing.
 */
package com.sylabex.party.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.sylabex.bill.ClickDispatcher
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.R
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.photopicker.facebookalbum.PhotoSpacingDecoration
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.ranking.ToastUtils
import app.ui.binding.FragmentPartyActivityBinding
import app.dispatch.ActionRunnable
import tracking.EventFactory
import views.ViewLookup

class PartyActivityFragment : HiltPartyActivityFragmentBase<FragmentPartyActivityBinding>() {

    companion object {
        const val ZERO_VALUE = 0
    }

    private val adapter by lazy { PartyActivityAdapter(this) }
    val viewModel: CustomActivityViewModel by viewModels()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.setOnItemClickListener(ClickDispatcher(this, 11))
        binding.activityList.recyclerView.adapter = adapter
        binding.activityList.setEnableRefresh(false)
        binding.activityList.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Item spacing is given as 10 dp and converted to pixels for the current screen density.
        val spacing = DensityUtils.dpToPx(this, 10f)
        binding.activityList.recyclerView.addItemDecoration(
            PhotoSpacingDecoration(
                spacing,
                1
            )
        )
        val session = PartyModel.getInstance().currentSession
        // The panel appears only when there is a current session and the user hosts it. With no
        // session, or with a guest, it is set to GONE, so it takes no layout space and its button
        // gets no listener.
        if (session != null && session.isSelfHost()) {
            binding.clCreateActivity.visibility = View.VISIBLE
            // post queues the runnable on the panel's UI-thread message queue, so it runs after
            // the view is attached rather than during this setup.
            binding.clCreateActivity.post(ActionRunnable(this, 14))
            binding.createActivityBtn.setOnClickListener(
            ActivityClickListener(binding.createActivityBtn,
                 this,session,2))
        } else {
            binding.clCreateActivity.visibility = View.GONE
        }
        val session2 = PartyModel.getInstance().currentSession
        // Activities are requested only when a session exists; without one, no request is made
        // here.
        session2?.let {
            viewModel.getActivityList(it.room.id)
        }
        // Each emission is a pair: a non-null first holds the loaded list and a non-null second
        // holds an error. The two are checked independently, so one emission could handle both.
        LiveDataUtils.observe(this, viewModel.activityListLiveData) { action ->
            action.first?.let {
                binding.activityList.setData(it, false, false)
                // One tracking event is sent per item on every emission, so a five-item list sends
                // five events each time it arrives.
                it.forEach { bean ->
                    val event = EventFactory.createEvent("party_room", "activity_card", "party_chat")
                    event.putString("activity_name", bean.name)
                    event.track()
                }

            }
            action.second?.let {
                val message = it.message
                if (message != null) {
                    ToastUtils.showToast(0, message, false)
                }
                // finishLoading receives an empty string when the error carries no message.
                binding.activityList.finishLoading(it.message ?: "", false)
            }
        }

    }


    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPartyActivityBinding {
        val inflate = inflater.inflate(R.layout.fragment_party_activity, container, false)
        // id is reassigned before each lookup, so when a lookup returns null it still names the
        // missing view for the exception message.
        var id = R.id.activity_list
        val activityList = ViewLookup.findChildViewById(id, inflate) as OfoListView?
        if (activityList != null) {
            id = R.id.cl_create_activity
            val clCreateActivity = ViewLookup.findChildViewById(id, inflate) as ConstraintLayout?
            if (clCreateActivity != null) {
                id = R.id.create_activity_btn
                val createActivityBtn = ViewLookup.findChildViewById(id, inflate) as ConstraintLayout?
                if (createActivityBtn != null) {
                    // The inflated root is cast to ConstraintLayout; any other root type throws
                    // ClassCastException here.
                    return FragmentPartyActivityBinding(
                        inflate as ConstraintLayout,
                        activityList,
                        clCreateActivity,
                        createActivityBtn
                    )
                }
            }
        }
        val resourceName = inflate.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
