/*
 * Shows one tab of rooms in a list page, choosing the data source from the "position" argument.
 * Tabs 0 and 1 ask the activity-scoped PartyHomeModel to load rooms and redraw the list when its
 * recentRooms or followRooms data changes. Any other index requests pages of followed parties
 * directly and fills the list in the request callback. onViewCreated sets up the list before the
 * first loadData call, and currentPage tracks paging for the direct path only.
 */
package com.sylabex.party.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylabex.ofo.business.components.OfoListView
import androidx.viewbinding.ViewBinding
import databinding.ListPageBinding
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.ofo.R
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.FriendsRoomList
import com.sylabex.party.PartyApi
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.viewmodels.PartyHomeModel

class FollowIntoRoomDialogSubFragment : com.sylabex.compat.BaseCompatFragment<ListPageBinding>() {

    /**
     * Holds RECENT_TAB until onViewCreated reads the arguments, so a loadData call made earlier
     * uses the recent tab.
     */
    var tabIndex  = RECENT_TAB

    /**
     * Scoped to the activity, so every fragment of that activity sees the same room data.
     */
    private val partyHomeModel: PartyHomeModel by activityViewModels()

    /**
     * Next page to request on the direct path. It only advances after a successful response.
     */
    private var currentPage = 1

    /** The page's room list (the binding keeps it as a plain View). */
    private val listView: OfoListView get() = binding.listView as OfoListView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing key both fall back to RECENT_TAB.
        tabIndex = arguments?.getInt("position", RECENT_TAB)?:RECENT_TAB
        listView.setEnableRefresh(true)
        listView.setEnableLoadMore(false)
        listView.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        listView.setEmptyViewResource(R.layout.layout_empty_view)
        listView.setEmptyViewText(getString(R.string.no_rooms))
        listView.recyclerView.adapter = MultiItemAdapter(this)
        listView.loadDataListener = MultiCallbackAdapter(this, 25)

        loadData(false)
        // Only the recent and follow tabs are fed by the shared view model
        when (tabIndex) {
            RECENT_TAB -> {
                LiveDataUtils.observeData(viewLifecycleOwner, partyHomeModel.recentRooms) {
                    // Each room is paired with null because these sources carry no avatars. This
                    // matches the (room, avatars) pairs the direct path builds.
                    listView.setData(it.data.map { it to null }, it.loadMore, it.hasMore)
                }
            }
            FOLLOW_TAB -> {
                LiveDataUtils.observeData(viewLifecycleOwner, partyHomeModel.followRooms){
                    listView.setData(it.data.map { it to null }, it.loadMore, it.hasMore)
                }
            }

        }
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        // Inflates with the fragment's own layoutInflater, ignoring the passed inflater and group,
        // and attaches to no parent.
        return ListPageBinding.inflate(layoutInflater)
    }

    fun loadData(isLoadMore: Boolean) {
        when (tabIndex) {
            RECENT_TAB -> {
                partyHomeModel.getTabRooms("Recently", isLoadMore)
            }
            FOLLOW_TAB -> {
                partyHomeModel.getTabRooms("Follow", isLoadMore)
            }
            else -> {
                // A refresh always restarts at page 1. For example, a first load requests page 1
                // and sets currentPage to 2, then a load-more requests page 2 and sets it to 3.
                val page = if (isLoadMore) currentPage else 1
                RequestHelper.request(lifecycleScope, {
                    RequestHelper.api.create(PartyApi::class.java).getFollowPartyList(page,20)
                }, { roomList : FriendsRoomList ->
                    val list =
                        roomList.partiesInfo.map { it.room to it.avatars }
                    listView.setData(
                        list,
                        isLoadMore,
                        roomList.hasNext
                    )
                    currentPage = page+1
                }, {
                    // Ends the list's loading state with the error message, or an empty string if
                    // there is none. The toast is shown only when a message exists.
                    listView.finishLoading(it.message ?: "", isLoadMore)
                    it.message?.let { message -> ToastUtils.showToast(0, message, false) }
                })
            }
        }
    }

    companion object {

        const val RECENT_TAB = 0

        /**
         * Any index other than 0 or 1 falls through to the direct request path in loadData.
         */
        private const val FOLLOW_TAB = 1
    }
}
