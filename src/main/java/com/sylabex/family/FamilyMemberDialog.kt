/*
 * A dialog-style fragment that lists a family's members in a paged list view and updates rows in
 * place when kick or identity-change events arrive. show finds the hosting FragmentActivity and
 * passes the family id and source as arguments. onCreateView builds the binding and registers for
 * events, and onDestroyView undoes both, so the handlers and requestMembers may only run between
 * those two calls. onViewCreated installs the adapter, observes memberListResult, then asks for
 * the first page. Each later page is keyed by the last loaded member's user id and create_time.
 */
package com.sylabex.family

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ViewHolderBinding
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import eventbus.EventDispatcher
import eventbus.EventHandler
import events.MemberIdentityChangedEvent
import familyevent.MemberKickedEvent
import viewutil.ViewFinder

class FamilyMemberDialog : FamilyMemberComponentBase() {
    /**
     * Non-null only between onCreateView and onDestroyView; every use below dereferences it with
     * !!, so calls outside that window throw.
     */
    private var binding: ViewHolderBinding? = null
    private val viewModel: FamilyViewModel by viewModels()
    /**
     * Is empty when the argument is absent; onViewCreated dismisses on a blank id before anything
     * loads.
     */
    private val familyId: String by lazy { arguments?.getString(ARG_FAMILY_ID) ?: "" }
    val source: String by lazy { arguments?.getString(ARG_SOURCE) ?: "family_home" }

    companion object {
        private const val ARG_FAMILY_ID = "key"
        private const val ARG_SOURCE = "key_source"

        /** Shows the member list of a family over the activity the context belongs to. */
        @JvmStatic
        fun show(context: android.content.ContextWrapper, familyId: String, source: String) {
            var ctx: android.content.Context = context
            while (ctx !is androidx.fragment.app.FragmentActivity && ctx is android.content.ContextWrapper) {
                ctx = ctx.baseContext
            }
            val activity = ctx as? androidx.fragment.app.FragmentActivity ?: return
            val dialog = FamilyMemberDialog()
            // Fragment arguments survive recreation, and the lazy properties read them from here.
            dialog.arguments = Bundle().apply {
                putString(ARG_FAMILY_ID, familyId)
                putString(ARG_SOURCE, source)
            }
            dialog.show(activity.supportFragmentManager, "FamilyMemberDialog")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_family_member, null, false)
        val footerView = ViewFinder.findChildViewById(R.id.option_list_view, root) as OfoListView?
        val headerExitView = ViewFinder.findChildViewById(R.id.header_exit, root) as TextView?
        if (footerView != null && headerExitView != null) {
            binding = ViewHolderBinding(root as ConstraintLayout, footerView, headerExitView, 10)
        } else {
            // Reports the list view if it is missing, otherwise the exit header, by resource name.
            val missingId = if (footerView == null) R.id.option_list_view else R.id.header_exit
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        }
        // Paired with the unregister in onDestroyView, so events reach the handlers only while the
        // binding exists.
        EventDispatcher.getDefault().register(this)
        return binding!!.constraintContainer
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventDispatcher.getDefault().unregister(this)
        binding = null
    }

    @EventHandler
    fun onMemberKicked(event: MemberKickedEvent) {
        // Relies on the FamilyMemberDialogAdapter installed in onViewCreated.
        val adapter = (binding!!.footerView as OfoListView).recyclerView.adapter as FamilyMemberDialogAdapter
        // find user id and delete item
        var removeIndex = -1
        // Scans every loaded row, so with duplicate ids the last match wins: for ids a, b, a and
        // event a, index 2 is removed.
        adapter.data.forEachIndexed { index, familyMember ->
            if (familyMember.userInfo?.user_id == event.userId) {
                removeIndex = index
            }
        }
        // Does nothing when the user is not among the loaded pages.
        if (removeIndex >= 0) {
            adapter.data.removeAt(removeIndex)
            adapter.notifyItemRemoved(removeIndex)
        }
    }

    @EventHandler
    fun onMemberIdentityChanged(event: MemberIdentityChangedEvent) {
        val adapter = (binding!!.footerView as OfoListView).recyclerView.adapter as FamilyMemberDialogAdapter
        // find user id and reset identity
        var changeIndex = -1
        adapter.data.forEachIndexed { index, familyMember ->
            if (familyMember.userInfo?.user_id == event.userId) {
                // Marks only rows whose identity really differs, so an event repeating the current
                // identity causes no redraw.
                if (familyMember.identity != event.identity) changeIndex = index
            }
        }
        if (changeIndex >= 0) {
            // Mutates the member object in place, then redraws just that row.
            adapter.data[changeIndex].identity = event.identity
            adapter.notifyItemChanged(changeIndex)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (familyId.isBlank()) {
            dismissAllowingStateLoss()
            return
        }
        val footerView = binding!!.footerView as OfoListView
        val recyclerView = footerView.recyclerView
        recyclerView.adapter = FamilyMemberDialogAdapter(this)
        // Falls back to the list view's own context if the fragment has none.
        recyclerView.layoutManager = LinearLayoutManager(context ?: footerView.getContext(), RecyclerView.VERTICAL, false)
        footerView.setLoadDataListener(MultiCallbackAdapter(this, 2))
        // On error, passes the message (empty if absent) and the loadMore flag to finishLoading;
        // otherwise passes the page together with its loadMore and hasMore flags to setData.
        LiveDataUtils.observe(
            this,
            viewModel.memberListResult
        ) { listResult: ListResult<FamilyMember> ->
            if (listResult.error != null) {
                (binding!!.footerView as OfoListView).finishLoading(listResult.error?.message ?: "", listResult.loadMore)
            } else {
                (binding!!.footerView as OfoListView).setData(
                    listResult.data,
                    listResult.loadMore,
                    listResult.hasMore
                )
            }
        }
        requestMembers(loadMore = false)
    }

    fun requestMembers(loadMore: Boolean) {
        if (loadMore) {
            val adapter = (binding!!.footerView as OfoListView).recyclerView.adapter as FamilyMemberDialogAdapter
            // Assumes at least one member is loaded; with an empty list the index is -1 and the
            // lookup throws.
            val lastItem = adapter.data[adapter.data.size - 1]
            // The last member's user id and create_time act as the cursor for the next page.
            lastItem.userInfo?.let {
                viewModel.loadMemberList(
                    familyId,
                    it.user_id,
                    it.create_time
                )
            } ?: run {
                ToastUtils.show(0, "lastItem.userInfo is null", false)
            }
        } else {
            // An empty user id and a time of 0 request the first page, with no cursor.
            viewModel.loadMemberList(familyId, "", 0)
        }
    }
}
