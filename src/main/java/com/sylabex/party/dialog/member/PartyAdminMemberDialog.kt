/*
 * Shows the current party room's host and admins as a list and loads their entries through
 * PartyMemberListModel one uid partition at a time. onCreateView checks that the required views
 * exist and builds the binding. onViewCreated sets up the list, builds uidPartitions from the
 * session's host and admins, observes membersResult to fill the list, and starts the first load.
 * loadMembers picks a partition and advances nextPartition, which serves as the cursor shared
 * between successive loads.
 */
package com.sylabex.party.dialog.member

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.PartyMemberInviteDialogBinding
import com.google.common.collect.D1_2
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.dialog.PartyMultiTypeAdapter
import com.sylabex.party.viewmodels.PartyMemberListModel
import views.ViewLookup

class PartyAdminMemberDialog : PartyAdminMemberDialogBase() {
    lateinit var binding: PartyMemberInviteDialogBinding
    private val viewModel: PartyMemberListModel by viewModels()
    private var uidPartitions: List<List<String>> = mutableListOf()
    private var partyId: String? = null
    private var nextPartition = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.party_member_invite_dialog, null, false)
        // missingId follows which check is running, so the exception names the first absent view:
        // list_view if the list is missing, otherwise title.
        var missingId = R.id.list_view
        val listView = ViewLookup.findChildViewById<OfoListView>(R.id.list_view, rootView)
        if (listView != null) {
            missingId = R.id.title
            if (ViewLookup.findChildViewById<TextView>(R.id.title, rootView) != null) {
                val layout = rootView as LinearLayout
                // binding is assigned only here; because it is lateinit, reading it before
                // onCreateView succeeds throws.
                this.binding = PartyMemberInviteDialogBinding(layout, listView, 0)
                return layout
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // partyId falls back to an empty string when there is no session or room, so it is
        // non-null from here on, which the partyId!! in loadMembers depends on.
        partyId = PartyModel.getInstance().currentSession?.room?.id ?: ""

        // The list is configured only while the fragment is attached to an activity.
        activity?.let {
            binding.listView.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            binding.listView.recyclerView.adapter =
                PartyMultiTypeAdapter(4, this)
            binding.listView.setEnableRefresh(false)
            binding.listView.loadDataListener = MultiCallbackAdapter(this, 29)
        }

        PartyModel.getInstance().currentSession?.let {
            // Host first, then the admins; members are requested in chunks of 120 uids
            val uids = ArrayList<String>()
            val room = it.room
            uids.add(room.host.virtual_uid)
            uids.addAll(room.admins)

            // Without a current session, uidPartitions stays an empty list, and loadMembers
            // returns without requesting anything.
            uidPartitions = D1_2.T(120, uids)
        }
        LiveDataUtils.observe(this, viewModel.membersResult) {
            binding.listView.setData(it.data, it.loadMore, it.hasMore)
        }

        loadMembers(false)

    }

    fun loadMembers(loadMore: Boolean) {
        // A first load always uses partition 0 and each load-more uses the next partition.
        val index = if (loadMore) {
            nextPartition
        } else {
            0
        }

        // With 3 partitions, loads of indices 0, 1 and 2 leave nextPartition at 3, so later
        // load-more calls return here; a call with loadMore false restarts at 0 and sets
        // nextPartition to 1.
        if (index >= uidPartitions.size) return
        nextPartition = index + 1

        val param = hashMapOf<String, Any?>()
        val uids = uidPartitions[index]
        param["uids"] = uids
        param["party_id"] = partyId

        // The chosen slice and the full partition list are both handed to the view model.
        viewModel.loadList(partyId!!, uids, uidPartitions, loadMore)
    }

    companion object {
        const val defaultIndex = 0
    }
}
