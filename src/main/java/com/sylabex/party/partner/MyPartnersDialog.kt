/*
 * Shows a bottom sheet listing partners. The user comes from the "k-user" argument and the partner
 * list from "k". The layout is inflated and its list and title views bound by id, then the list is
 * filled through a PartyMultiTypeAdapter. The dialog registers with EventBus when its view is
 * created and unregisters when the view is destroyed; in between, any PartnerHolder event
 * dismisses it.
 */
package com.sylabex.party.partner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecyclerListBinding
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import com.sylabex.ofo.business.login.entity.MyPartner
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.dialog.PartyMultiTypeAdapter
import ui.grid.SpaceItemDecoration
import app.eventbus.EventBus
import app.eventbus.Subscribe
import views.ViewFinder

class MyPartnersDialog : BaseBottomSheetDialog() {

    var binding: RecyclerListBinding? = null

    /**
     * Lazy, so arguments are read on first use rather than at construction.
     */
    private val userInfoLazy = lazy {
        arguments?.getSerializable("k-user") as? UserInfo
    }
    private val myPartnerListLazy = lazy {
        // A missing argument, or one that is not a mutable list, yields an empty list.
        arguments?.getSerializable("k") as? MutableList<MyPartner> ?: listOf()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        EventBus.getDefault().register(this)
        val view = inflater.inflate(2131558690, null, false)
        // missingId follows each lookup so the exception names whichever view was not found first.
        var missingId = 2131364565
        val listView = ViewFinder.findChildViewById(2131364565, view) as RecyclerView?
        if (listView != null) {
            missingId = 2131365590
            val titleView = ViewFinder.findChildViewById(2131365590, view) as TextView?
            if (titleView != null) {
                binding = RecyclerListBinding(view as ConstraintLayout, listView, titleView, 1)
                return binding!!.rootLayout
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a user the dialog closes before any adapter is bound.
        if (userInfoLazy.value == null) {
            dismiss()
            return
        }
        binding!!.apply {
            val adapter = PartyMultiTypeAdapter(userInfoLazy.value!!)
            adapter.B(myPartnerListLazy.value)
            binding!!.listView.adapter = adapter
            listView.layoutManager =
                LinearLayoutManager(listView.context, RecyclerView.VERTICAL, false)
            listView.addItemDecoration(
                SpaceItemDecoration(
                    0,
                    DensityUtils.dp2px(listView, 15F),
                    0
                )
            )
        }
    }

    /**
     * The event's content is ignored; receiving it is enough to close.
     */
    @Subscribe
    fun onCloseEvent(event: PartnerHolder) {
        dismiss()
    }

}
