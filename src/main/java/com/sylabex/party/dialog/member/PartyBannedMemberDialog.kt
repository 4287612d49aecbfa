/*
 * Shows the users banned from a party, whose id comes from the "id" argument. The layout's root
 * view is itself the OfoListView. onViewCreated binds a PartyListAdapter to the view model and the
 * current session, fills the list from banListResult, and removes entries reported by
 * unbannedUser. It then requests the first page of the ban list and reports an impression event.
 */
package com.sylabex.party.dialog.member

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.language.PartyListAdapter
import app.ui.binding.TypedRootBinding
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.viewmodels.PartyMemberListModel
import analytics.Analytics

class PartyBannedMemberDialog : PartyBannedMemberDialogBase() {
    lateinit var binding: TypedRootBinding
    var partyId: String? = null
    private val defaultData: ArrayList<UserInfo> = arrayListOf()
    val viewModel: PartyMemberListModel by viewModels()
    private var adapter: PartyListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.party_banned_member_dialog_fragment, null, false)
        if (rootView == null) {
            throw NullPointerException("rootView")
        }
        // If the layout root is not an OfoListView, the cast throws ClassCastException.
        this.binding = TypedRootBinding(rootView as OfoListView, 1)
        return rootView
    }


    override fun onResume() {
        super.onResume()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = requireArguments()
        // partyId is null when the argument is absent.
        partyId = bundle.getString("id")

        // Without a current session, this returns before the adapter, the observers, the load and
        // the analytics report are set up.
        if (PartyModel.getInstance().currentSession == null) return
        adapter = PartyListAdapter(viewModel, PartyModel.getInstance().currentSession!!)
        (binding.listView as OfoListView).recyclerView.adapter = adapter
        (binding.listView as OfoListView).setEmptyViewResource(2131690238)
        (binding.listView as OfoListView).setEmptyViewText(getString(R.string.PDismissTips))
        (binding.listView as OfoListView).recyclerView.layoutManager = LinearLayoutManager(requireContext())
        (binding.listView as OfoListView).setEnableRefresh(false)
        (binding.listView as OfoListView).loadDataListener = ListLoadCallback(this, 0)

        LiveDataUtils.observe(this, viewModel.banListResult) {
            (binding.listView as OfoListView).setData(it.data, it.loadMore, it.hasMore)
        }
        LiveDataUtils.observe(this, viewModel.unbannedUser) {
            // The !! throws if unbannedUser ever emits null.
            adapter?.remove(it!!)
        }

        viewModel.loadBanList(partyId ?: "", false)

        // An impression event tagged with the party room page and the banned_list element.
        val event = GAEvent("impr")
        event.putString("page_name", "party_room")
        Analytics.report(event, "page_element", "banned_list", "campaign", "party")

    }

    companion object {
        const val defaultIndex = 0
    }
}
