/*
 * Shows one tab of party rooms as a paged two-column grid, filtered as "all", "country" or "tag",
 * and fetches pages of 20 rooms from the hot party list endpoint. onViewCreated builds the adapter
 * and grid, then wires a retry button, the list's load listener and a scroll listener, all of
 * which call loadData. Across calls, loadData shares the page, hasNext and isLoading state.
 * EventBus subscribers are registered in onViewCreated and unregistered in onDestroyView; they
 * patch rows in place, react to the country filter, and scroll or refresh on tab events. The
 * country filter reads and writes countryTypeId on a PartyHomeListFragmentV2 parent.
 */
package com.sylabex.party

import androidx.lifecycle.k
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylabex.compat.DensityUtils
import com.sylabex.compat.isViewActive
import com.sylabex.ofo.business.UpdateUserInfoEvent
import com.sylabex.ofo.business.NaviTabHolder
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.home.request.RequestSpanSizeLookup
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.RequestHelper as NetworkUtil
import com.sylabex.party.adapter.IndexedFilterItem
import com.sylabex.party.adapter.PartyRoomAdapter
import com.sylabex.party.entity.PartyListItem
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.view.IdHolder
import com.sylabex.party.viewmodels.PartyHomeModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import eventbus.EventBus
import app.eventbus.Subscribe
import app.ui.binding.PartyHomeListBinding

class PartyHomeListSubFragment : PartyHomeListSubFragmentBase() {
    /**
     * Set in onCreateView; later code dereferences it with !!, so it may only be read once
     * onCreateView has run.
     */
    private var binding: PartyHomeListBinding? = null
    lateinit var adapter: PartyRoomAdapter
    /**
     * Set true when loadData starts and cleared by its success and failure callbacks; the scroll
     * listener checks it so load-more requests do not overlap.
     */
    var isLoading: Boolean = false
    private val homeViewModel: PartyHomeModel by activityViewModels()
    /**
     * Passed to the adapter and matched against PartyHomeTabRefreshEvent.text to decide whether a
     * refresh event is meant for this tab.
     */
    private val tabTitle = "Popular"

    /**
     * Next page to request on load-more. A success on page 1 sets it to 2, and a non-load-more
     * request always asks for page 1.
     */
    private var page = 1
    /**
     * "country" and "tag" get special handling; any other value is sent as is, with no country or
     * tag. Read in onViewCreated, so it must be set before the view is created.
     */
    var filterType: String = "all"
    private var tag: String = ""
    /**
     * Copied from response.has_next after each successful load; once false, scrolling no longer
     * requests pages.
     */
    private var hasNext = true
    private val spanCount = 4

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the root layout's own params are not applied; the root
        // must be a ConstraintLayout for the cast below.
        val root = inflater.inflate(R.layout.party_fragment, null, false)
        val view = root.findViewById<OfoListView>(R.id.list)
        // Fails fast with the resource name when the layout lacks the list view.
        if (view == null) {
            val missingId = root.resources.getResourceName(R.id.list)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        } else {
            binding = PartyHomeListBinding(root as ConstraintLayout, view, 2)
            return binding!!.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)

        // The page source sent to the adapter differs only between the country tab and every other
        // filter.
        val pageSource = if (filterType == "country") "tab_country" else "tab_all"
        adapter = PartyRoomAdapter(pageSource, tabTitle, binding!!.list.recyclerView).apply {
            (parentFragment as? PartyHomeListFragmentV2)?.let {
                this.heatMode = it.autoRefresh
            }
        }
        // Two columns, with each item's span decided by RequestSpanSizeLookup.
        var lm = GridLayoutManager(requireContext(), 2)
        lm.spanSizeLookup = RequestSpanSizeLookup(this, 2)
        binding!!.list.recyclerView.layoutManager = lm

        binding!!.list.loadingEmpty?.let { empty ->
            val refresh = empty.findViewById<TextView>(R.id.refresh)
            // Retry from the empty state reloads page 1 for the current country id.
            refresh?.setOnClickListener {
                loadData(getCountryTypeId(), false)
            }
        }

        binding!!.list.recyclerView.adapter = adapter
        // The list's own load trigger also reloads from page 1, not the next page.
        binding!!.list.setLoadDataListener(com.sylabex.ofo.business.components.LoadingListener {
            loadData(getCountryTypeId(), false)
        })
        binding!!.list.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // This cast works because GridLayoutManager extends LinearLayoutManager.
                val layoutManager: LinearLayoutManager =
                    recyclerView.layoutManager as LinearLayoutManager

                val totalItemCount: Int = layoutManager.itemCount
                val visibleItemCount: Int = layoutManager.childCount
                val lastItemPosition: Int = layoutManager.findLastVisibleItemPosition()

                if (dy > 0) {
                    // Only downward scrolls page. Example: 20 items, 6 attached children and last
                    // visible position 12 give 6 + 12 = 18 >= 18, so the next page loads well
                    // before the last row shows.
                    if (!isLoading && visibleItemCount + lastItemPosition >= totalItemCount - 2 && hasNext) {
                        loadData(getCountryTypeId(), true)
                    }
                }
            }
        })

        loadData(getCountryTypeId(), false)
    }

    /**
     * Empty unless the filter is "country" and the parent is a PartyHomeListFragmentV2 with a
     * non-null countryTypeId.
     */
    fun getCountryTypeId(): String {
        return if (filterType == "country") {
            ((parentFragment as? PartyHomeListFragmentV2)?.countryTypeId ?: "")
        } else {
            ""
        }
    }

    // party filter item chosen
    @Subscribe
    fun onPartyFilterItemSelectEvent(event: IndexedFilterItem) {
        // Only the country tab reacts. Index 1 also stores the choice on the parent, shows its
        // text as the subtitle and logs the pick.
        if (filterType == "country") {
            parentFragment?.takeIf { it is PartyHomeListFragmentV2 }
                ?.let { it as PartyHomeListFragmentV2 }
                ?.let {
                    if (event.index == 1) {
                        it.countryTypeId = event.partyFilterItem.filterItem.typeId
                        (it.binding.subtitleText as TextView).text = event.partyFilterItem.filterItem.typeText
                        com.google.android.gms.measurement.internal.a.f("country_filter_dialog", "item").apply {
                            putString("item_id1", event.partyFilterItem.filterItem.typeId)
                            putString("item_name", event.partyFilterItem.filterItem.typeText)
                        }.track()
                    }
                }
            // Page 1 is reloaded with the event's type id for every index, even when the parent is
            // not a PartyHomeListFragmentV2.
            loadData(event.partyFilterItem.filterItem.typeId, false)
        }
    }

    @Subscribe
    fun onRoomFilterWindowDismissEvent(event: IdHolder) {
        if (filterType == "country") {
            parentFragment?.takeIf { it is PartyHomeListFragmentV2 }
                ?.let { it as PartyHomeListFragmentV2 }
                ?.let {
                    // Only id 1 resets the badge image; other ids are ignored.
                    if (event.id == 1) {
                        (it.binding.badgeImage as ImageView).setImageResource(R.drawable.party_keyword_empty)
                    }
                }
        }
    }

    @Subscribe
    fun onPartyRoomUpdate(event: PartyRoomEvent) {
        // update the room
        val room = event.room
        // Matching uses PartyRoom equality, and only host, is_followed and name are copied onto
        // the stored object rather than replacing it.
        val index = adapter.data.indexOfFirst {
            it == event.room
        }
        if (index >= 0) {
            (adapter.data[index] as PartyListItem)?.also {
                if (it is PartyRoom) {
                    it.host = room.host
                    it.is_followed = room.is_followed
                    it.name = room.name
                }
            }
            // The notified position is the data index plus one whenever adapter.s() returns true,
            // so data index 3 becomes position 4.
            adapter.notifyItemChanged(index + if (adapter.s()) 1 else 0)
        }
    }

    @Subscribe
    fun updateMyParty(event: UpdateUserInfoEvent) {
        // update the host information (avatar, nick name) of a party room using user login information,
        // in case user changed his/her avatar or nick name, the party should be updated too.
        val info = LoginModel.currentUser.virtual_user_info
        // Only the first room hosted by the current user is updated.
        val existParty = adapter.data.indexOfFirst {
            it is PartyRoom && LoginModel.isCurrentUser(it.host.virtual_uid)
        }
        if (existParty >= 0) {
            (adapter.data[existParty] as PartyListItem)?.also {
                if (it is PartyRoom) {
                    var changed = false
                    if (info.avatar != it.host.avatar) {
                        // A null avatar is stored as an empty string.
                        it.host.avatar = info.avatar ?: ""
                        changed = true
                    }
                    // The row is refreshed if either field changed; with both unchanged the method
                    // returns without notifying the adapter.
                    if (info.nickname != it.host.nickname) {
                        it.host.nickname = info.nickname
                    } else if (!changed) {
                        return
                    }
                    adapter.notifyItemChanged(existParty + if (adapter.s()) 1 else 0)
                }
            }

        }
    }


    fun loadData(typeId: String, isLoadMore: Boolean) {
        isLoading = true
        // Load-more asks for the stored page; any other call restarts at page 1.
        val targetPage = if (isLoadMore) page else 1
        NetworkUtil.request(lifecycleScope,
            {
                // Asked once the page's view is created, so an answer that is in at once is not dropped below.
                viewLifecycleOwner.lifecycle.withCreated {}
                val countryCode =
                    ((parentFragment as? PartyHomeListFragmentV2)?.countryTypeId)
                // the country filter sends the chosen type id, the tag filter sends the parent's country id and the tag
                NetworkUtil.api.create(PartyApi::class.java).getHotPartyList(
                    targetPage, 20,
                    filterType,
                    if (filterType == "country") {
                        typeId
                    } else if (filterType == "tag" && !countryCode.isNullOrEmpty() && countryCode.isNotEmpty()) {
                        countryCode
                    } else {
                        // "all" sends no country, and "tag" sends none when the parent has no
                        // country id.
                        null
                    },
                    if (filterType == "tag") {
                        // The tag, set through tagValue, is sent only for the tag filter.
                        tag
                    } else {
                        null
                    }
                )
            },
            { response ->
                if (!isViewActive(this)) return@request
                val virtualUser = homeViewModel.virtualUserInfo
                val info = LoginModel.currentUser.virtual_user_info

                info.let {
                    val myAvatar = it.avatar
                    // The stored avatar is replaced by the server's only when both the local and
                    // the response avatars are non-empty.
                    if (!myAvatar.isNullOrEmpty() && !response.user_info?.avatar.isNullOrEmpty()) {
                        it.avatar = response.user_info!!.avatar
                    }
                }
                virtualUser.k(info)
                // The view model is scoped to the activity, so the cost is shared with other
                // fragments of the same activity.
                homeViewModel.costCoins = response.cost_coins

                // Paging continues from the page just loaded, e.g. loading page 3 sets the next
                // request to page 4.
                this.page = targetPage + 1

                binding!!.list.setData(response.parties_info, isLoadMore, response.has_next)
                // When the first page is also the last, the adapter shows its no-more state. When
                // a later page is the last, a full-width 30 dp blank View is passed to
                // BaseQuickAdapter.A instead.
                if (!isLoadMore && !response.has_next) {
                    (binding!!.list.recyclerView.adapter as PartyRoomAdapter).showNoMore()
                } else if (!response.has_next) {
                    val listAdapter = binding!!.list.recyclerView.adapter as PartyRoomAdapter
                    BaseQuickAdapter.A(listAdapter, View(context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            DensityUtils.dpToPx(this, 30f)
                        )
                    })
                }
                this.isLoading = false
                // Updated last, so the scroll listener sees the new end-of-list state together
                // with loading cleared.
                this.hasNext = response.has_next
            }, {
                // On failure, page and hasNext stay as they were, so the next attempt asks for the
                // same page again.
                if (!isViewActive(this)) return@request
                it.message?.let { message ->
                    ToastUtils.showToast(message, 0, 3)
                }
                this.isLoading = false
            })
    }

    override fun onDestroyView() {
        // Pairs with the registration in onViewCreated, so subscribers do not run against a
        // destroyed view.
        EventBus.getDefault().unregister(this)
        binding?.list?.recyclerView?.clearOnScrollListeners()
        super.onDestroyView()
    }

    @Subscribe
    fun onRefreshPartyHomeTab(event: PartyHomeTabRefreshEvent) {
        if (!isViewActive(this)) return
        // Only the refresh event for the "Popular" title scrolls this list to the top and calls
        // stopLoading.
        if (event.text == tabTitle) {
            binding!!.list.recyclerView.scrollToPosition(0)
            binding!!.list.stopLoading()
        }
    }

    @Subscribe
    fun onTabReselected(event: NaviTabHolder) {
        if (!isViewActive(this)) return
        // Reselecting the "party" navigation tab acts only while this fragment is visible and its
        // refresh layout is not already refreshing.
        if (TextUtils.equals(
                "party",
                event.tab.key
            ) && this.isVisible
        ) {
            val status = binding!!.list.binding.refreshLayout.state
            val refreshing = status == RefreshState.Refreshing
            if (!refreshing) {
                // Any exception here, such as a failed cast of the layout manager, is swallowed,
                // and the tap does nothing.
                try {
                    val llManager = binding!!.list.recyclerView.layoutManager as LinearLayoutManager
                    val firstCompletelyVisibleItemPosition =
                        llManager.findFirstCompletelyVisibleItemPosition()
                    // With the list at the top (position 0, or -1 when no item is fully visible),
                    // stopLoading runs and the refresh is logged; otherwise the list only scrolls
                    // to the top.
                    if (firstCompletelyVisibleItemPosition <= 0) {
                        binding!!.list.stopLoading()

                        androidx.work.n_2.f().apply {
                            pageName = "party_list"
                            pageElement = "refresh"
                            campaign = "party"
                        }
                            .track()
                    } else {
                        binding!!.list.recyclerView.scrollToPosition(0)
                    }
                } catch (_: Exception) {
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /** The tag this page filters by when filterType is "tag" (set by the home tab pager). */
    var tagValue: String
        get() = tag
        set(value) {
            tag = value
        }
}
