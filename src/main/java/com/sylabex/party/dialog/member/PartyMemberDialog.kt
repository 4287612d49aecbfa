/*
 * Shows the current party session's users as a list loaded in chunks. On view creation it builds
 * an ordered uid list, splits it into chunks of 120, observes the view model's result to fill the
 * list view, and requests chunk 0. Later load-more callbacks return through ListLoadCallback type
 * 1 into loadMembers, which picks the chunk after the view model's current page. The chunks must
 * exist before any loadMembers call, since an empty partition list turns every request into a
 * no-op.
 */
package com.sylabex.party.dialog.member

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ListBindingHolder
import com.google.common.collect.Lists
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.family.FamilyMultiTypeAdapter
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.viewmodels.PartyMemberListModel
import java.util.ArrayList
import java.util.HashMap
import views.ViewFinder

class PartyMemberDialog : PartyMemberDialogBase() {
    private val viewModel : PartyMemberListModel by viewModels()

    private lateinit var binding: ListBindingHolder
    private var partyId : String? = null
    private var memberPartitions: List<List<String>> = ArrayList()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(2131559296, null, false)
        // Fails with the resource name if the inflated layout has no list view under that id.
        val listView = ViewFinder.findChildViewById(2131364729, root) as OfoListView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131364729))
        binding = ListBindingHolder(root as LinearLayout, listView, 2)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments or an "id" string the method returns here, so no adapter, observer or
        // request is set up.
        arguments?.also {
            it.getString("id")?.also {
                this.partyId = it
            }?: return
        }?:return

        activity?.also {
            binding.listView.also {
                it.setEmptyViewResource(2131690238)
                it.setEmptyViewText(getString(R.string.no_records))
                it.recyclerView.also {
                    it.layoutManager = LinearLayoutManager(requireContext())
                    it.adapter = FamilyMultiTypeAdapter(7)
                }
                // With refresh disabled, the callback registered next is the list's route back
                // into loadMembers.
                it.setEnableRefresh(false)
                it.setLoadDataListener(ListLoadCallback(this, 1))
            }
        }
        // Host first, then admins, mic holders and the remaining online users, paged by 120
        PartyModel.getInstance().currentSession?.also { session ->
            val userMap = session!!.chatManager.userMap
            // Mic holders and map users are added only if not already present, so each keeps its
            // first position; admins are appended without that check.
            val myUids = mutableListOf<String>()
            session!!.room.also {
                myUids.add(it.host.virtual_uid)
                myUids.addAll(it.admins)
            }

            session!!.occupiedMics.forEach {
                if (!myUids.contains(it.userInfo.virtual_uid)) {
                    myUids.add(it.userInfo.virtual_uid)
                }
            }

            userMap.keys.forEach {
                if (!myUids.contains(it)) {
                    myUids.add(it)
                }
            }
            // Lists.partition yields consecutive chunks of 120, the last one shorter, e.g. 250
            // uids give 120, 120 and 10; with no session the list stays empty.
            memberPartitions = Lists.partition(myUids, 120)
        }
        LiveDataUtils.observe(this, viewModel.membersResult) {
            val list = it.data
            // The result's loadMore flag is what the list view receives as its scroll-to-top
            // argument.
            val needScrollToTop = it.loadMore
            val hasNext = it.hasMore
            binding.listView.setData(list, needScrollToTop, hasNext)
        }
        // Requested only after the observer is attached, so the first result reaches the list.
        loadMembers(false)
        GAEvent("impr").also {
            it.putString("page_name", "party_room")
        }.let {
            Analytics.trackWithParams(it, "page_element", "online_user", "campaign", "party")
        }
    }

    /**
     * A refresh requests partition 0 and load-more the partition after the last one loaded. It
     * returns without a request when that partition doesn't exist, e.g. with 100 uids there is only one.
     */
    fun loadMembers(loadMore: Boolean) {
        val fromIndex = if (loadMore) viewModel.currentPage + 1 else 0
        // E.g. with 250 uids and currentPage 2, load-more asks for index 3, past the three chunks,
        // so nothing is requested.
        if (fromIndex >= memberPartitions.size) return
        val params = HashMap<String, Any?>()
        val uids = memberPartitions[fromIndex]

        params["uids"] = uids
        params["party_id"] = partyId

        // partyId was set in onViewCreated before the first call; the view model also receives
        // every partition along with the chosen chunk.
        viewModel.loadList(partyId!!, uids, memberPartitions, loadMore)
    }
}
