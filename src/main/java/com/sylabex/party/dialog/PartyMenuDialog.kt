/*
 * A bottom sheet that shows the party room tools as a five-column grid. onCreateView inflates the
 * layout and builds the binding by hand, throwing if either required child view is absent.
 * onViewCreated then needs a current party session, fills a MenuItemAdapter from
 * PartyMenuHelper.buildMenuItems and sends an analytics event when the create-activity entry is
 * present. The binding set in onCreateView is read in onViewCreated, so that order is required.
 */
package com.sylabex.party.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.n_2
import app.ui.binding.ListContainerBinding
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import com.sylabex.party.PartyModel as PartyManager
import com.sylabex.party.PartySession
import ui.grid.GridSpacingDecoration
import kotlin.jvm.internal.s_2

class PartyMenuDialog : BaseBottomSheetDialog() {

    /**
     * Reading this before onCreateView assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ListContainerBinding

    /**
     * Holds the session found in onViewCreated, and stays null when the dialog dismisses itself
     * for lack of one.
     */
    private var room: PartySession? = null

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // Inflated without a parent. The root is cast to LinearLayout, so the layout's root must
        // be one.
        val root = layoutInflater.inflate(2131559297, null, false)
        val layout = root as LinearLayout

        val titleView = AppRouter.ViewFinder.findChildViewById(2131364593, root) as TextView?
        if (titleView != null) {
            val recyclerView = AppRouter.ViewFinder.findChildViewById(2131365632, root) as RecyclerView?
            if (recyclerView != null) {
                binding = ListContainerBinding(layout, recyclerView, 0)
                return layout
            }
            // The title view is checked first, so a layout missing both views reports only the
            // title's resource name.
            val resourceName = root.resources.getResourceName(2131365632)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        val resourceName = root.resources.getResourceName(2131364593)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val current = PartyManager.instance.currentSession
        if (current == null) {
            // With no session there is nothing to list, and dismissAllowingStateLoss still works
            // after state has been saved.
            dismissAllowingStateLoss()
            return
        }
        room = current

        val spanCount = 5
        binding.recyclerView.setLayoutManager(GridLayoutManager(context, spanCount))
        val adapter = MenuItemAdapter(this)
        adapter.e(PartyMenuHelper.buildMenuItems())
        // The event is sent at most once per view creation, and only when buildMenuItems included
        // the entry, which requires a host plus the config flag.
        val element = adapter.data.firstOrNull {
            it.name == "Create Activity"
        }
        if (element != null) {
            // Reports that the create-activity entry is shown.
            val event = n_2.m()
            event.setPage("party_room")
            event.setElement("room_tools")
            event.putParam("activity_name", "create_activity")
            event.setSource("party_chat")
            event.send()
        }
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.addItemDecoration(
            GridSpacingDecoration(spanCount, s_2.h(6.0f), s_2.h(6.0f))
        )
    }
}
