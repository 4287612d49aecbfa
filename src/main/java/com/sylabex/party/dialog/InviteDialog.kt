/*
 * Shows a dialog listing people who can be invited to the current party room: a vertical main
 * list, plus a horizontal strip that is visible only when the response has real friends.
 * onCreateView must run first, because it builds the binding that onViewCreated reads.
 * onViewCreated requests the invite list and observes three view-model streams. List data fills
 * both lists, an invited member redraws them and shows a toast, and an error shows its message and
 * closes the dialog.
 */
package com.sylabex.party.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.language.PartyListAdapter
import app.ui.binding.ViewHolderBinding
import ui.ViewFinder
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.entity.InviteList
import com.sylabex.party.entity.PartyMember
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.viewmodels.PartyInviteModel

class InviteDialog : HiltInviteDialogBase() {

    lateinit var binding: ViewHolderBinding

    private val viewModel by viewModels<PartyInviteModel>()

    lateinit var adapter: PartyListAdapter

    override fun isNotFamilyMemberDialog(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558669, null, false)
        // id holds the view currently being looked up, so the exception below names the view that
        // was missing.
        var id = 2131364960
        val realList = ViewFinder.findChildView(2131364960, view) as RecyclerView?
        if (realList != null) {
            id = 2131364984
            val refreshView = ViewFinder.findChildView(2131364984, view) as OfoListView?
            if (refreshView != null) {
                // Assumes the inflated root is a NestedScrollView; any other root fails this cast.
                val root = view as NestedScrollView
                binding = ViewHolderBinding(root, realList, refreshView, 6)
                return root
            }
        }
        // Reached only when either lookup returned null; the message uses the resource name of the
        // id last tried.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is set here, before the observers below, because the invited-member observer
        // calls it.
        adapter = PartyListAdapter(this, viewModel)
        (binding.bodyView as OfoListView).recyclerView.adapter = adapter
        (binding.bodyView as OfoListView).recyclerView.layoutManager = LinearLayoutManager(requireContext())
        (binding.bodyView as OfoListView).setEnableRefresh(false)

        (binding.bodyView as OfoListView).setEmptyViewMarginTop(kotlin.jvm.internal.s_2.h(60.0f))
        (binding.bodyView as OfoListView).setEmptyViewResource(2131690238)
        (binding.bodyView as OfoListView).setEmptyViewText(getString(2131887552))

        // Falls back to an empty id when there is no session or room.
        viewModel.inviteList(PartyModel.getInstance().session?.room?.id ?: "")

        // Null emissions are skipped; otherwise the main list is replaced with friends on each
        // emission.
        LiveDataUtils.observe(this, viewModel.inviteListData) { inviteInfo: InviteList? ->
            if (inviteInfo == null) return@observe
            (binding.bodyView as OfoListView).setData(inviteInfo.friends, false, false)

            // A new horizontal adapter is built for each non-empty emission; on an empty one the
            // old adapter stays and the strip is only hidden.
            if (!inviteInfo.real_friends.isNullOrEmpty()) {
                val inviteAdapter = PartyInviteAdapter(viewModel)
                inviteAdapter.C(inviteInfo.real_friends)
                (binding.footerView as RecyclerView).adapter = inviteAdapter
                (binding.footerView as RecyclerView).layoutManager =
                    LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            }

            (binding.footerView as RecyclerView).visibility =
                if (inviteInfo.real_friends.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        // The member itself is unused; both lists are fully redrawn, the footer only if it holds a
        // PartyInviteAdapter.
        LiveDataUtils.observe(this, viewModel.invitedMember) { _: PartyMember ->
            adapter.notifyDataSetChanged()

            ((binding.footerView as RecyclerView).adapter as? PartyInviteAdapter)?.notifyDataSetChanged()

            ToastUtils.showToast(
                getString(2131888668), 2131690913, 2
            )
        }

        // The dialog closes on every error, but a toast appears only when the error has a message.
        LiveDataUtils.observe(this, viewModel.errorEventAlias) { error: LitNetError ->
            val message = error.message
            if (message != null) {
                ToastUtils.showToast(message, 0, 3)
            }

            dismiss()
        }
    }
}
