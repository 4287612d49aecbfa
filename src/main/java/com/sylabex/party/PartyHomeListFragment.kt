/*
 * Shows one tab of party rooms in a two-column grid, with the tabName argument choosing which
 * LiveData stream of the activity-scoped PartyHomeModel to observe and which model loader to call.
 * onViewCreated registers with EventBus, attaches the observers, builds the adapter and starts the
 * first load, and each page that arrives is handed to the list view's setData. EventBus handlers
 * update matching rooms in place, scroll the list or trigger its loading path. On the Popular tab,
 * one RankViewData row is inserted once and refilled by two rank streams. onResume and onPause
 * bracket each visit for tracking through the shared resumeTime.
 */
package com.sylabex.party

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.k_2
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.n_2
import app.ui.binding.PartyHomeListBinding
import com.sylabex.compat.BaseFragment2
import com.sylabex.ofo.business.UpdateUserInfoEvent
import com.sylabex.ofo.business.NaviTabHolder
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.home.request.RequestSpanSizeLookup
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.adapter.PartyRoomAdapter
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.entity.RankViewData
import com.sylabex.party.viewmodels.PartyHomeModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import eventbus.EventBus
import app.eventbus.Subscribe
import prefs.PrefsHelper
import views.ViewFinder

class PartyHomeListFragment : BaseFragment2() {

    /**
     * Built by hand in onCreateView; being lateinit, any use before that throws.
     */
    lateinit var binding: PartyHomeListBinding
    /**
     * Assigned in onViewCreated after the LiveData observers are attached; the event handlers and
     * Popular observers all read it.
     */
    lateinit var adapter: PartyRoomAdapter
    /**
     * A single instance serves as the rank row: the same object is inserted into the adapter and
     * both rank observers mutate its lists, so new data shows after notifyItemChanged.
     */
    val rankViewData = RankViewData()
    /**
     * Scoped to the activity, so every tab fragment shares one model and each observes its own
     * LiveData field of it.
     */
    val viewModel: PartyHomeModel by activityViewModels()
    /**
     * Replaced from arguments in onViewCreated; it selects the observer, adapter, loader and
     * tracking values, and matches PartyHomeTabRefreshEvent text.
     */
    var tabName = "Mine"
    /**
     * Adapter index where the rank row was inserted, used as the position to notify when rank data
     * changes.
     */
    var wealthPosition = 0
    /**
     * Zero means no visit is open, so onPause reports at most once per onResume.
     */
    var resumeTime: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_party_home_list, null, false)
        // The list is looked up by id rather than through generated binding code; a missing view
        // fails fast with the resource name in the message.
        val list = ViewFinder.findChildViewById(R.id.list, view) as OfoListView?
        if (list == null) {
            val resourceName = view.resources.getResourceName(R.id.list)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The inflated root must be a ConstraintLayout, or this cast throws.
        binding = PartyHomeListBinding(view as ConstraintLayout, list, 1)
        return binding.root
    }

    override fun onDestroyView() {
        // Unregistering before super stops events from reaching handlers that touch the old view's
        // binding.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @Subscribe
    fun onPartyRoomUpdate(event: PartyRoomUpdateEvent) {
        // Matching uses ==, so it depends on PartyRoom's equals; a room not in the list gives -1
        // and nothing changes.
        val index = adapter.data.indexOfFirst { it == event.room }
        if (index >= 0) {
            (adapter.data[index] as? PartyRoom)?.apply {
                host = event.room.host
                is_followed = event.room.is_followed
                name = event.room.name
            }
            // The adapter position is shifted by one when s() returns true, e.g. data index 3
            // becomes position 4.
            adapter.notifyItemChanged(index + if (adapter.s()) 1 else 0)
        }
    }

    override fun onPause() {
        super.onPause()
        if (resumeTime != 0L) {
            val timeDis = k_2.f("epv", "page_name", "party_list")
            // Elapsed time is now minus resumeTime in PrefsHelper.getTime units, e.g. resume at
            // 1000 and pause at 61000 gives 60000.
            timeDis.putLong(PrefsHelper.getTime() - resumeTime, "participate_interval")
            timeDis.track()
            n_2.k()
            // Reset so that a second onPause without an onResume does not report again.
            resumeTime = 0L
        }
    }

    @Subscribe
    fun onRefreshPartyHomeTab(tabPostion: PartyHomeTabRefreshEvent) {
        // Every registered tab receives this event; only the tab whose name equals the event text
        // reacts.
        if (tabPostion.text == tabName) {
            binding.list.recyclerView.scrollToPosition(0)
            binding.list.stopLoading()
        }
    }

    override fun onResume() {
        super.onResume()
        resumeTime = PrefsHelper.getTime()
        // Two events per resume: an action event tagged with the tab, then a page view carrying
        // the referring page name from PartyHomeFragment.
        val partyEvent = n_2.q()
        partyEvent.put("action", "enter_party_list")
        partyEvent.put("tab", tabName)
        partyEvent.track()
        val pvEvent = n_2.r()
        pvEvent.pageName("party_list")
        pvEvent.put("tab", tabName)
        pvEvent.put("refer_page_name", PartyHomeFragment.referPageName)
        pvEvent.track()
    }

    @Subscribe
    fun onTabReselected(naviTabHolder: NaviTabHolder) {
        // Hidden tabs and other navigation keys ignore the reselection.
        if (TextUtils.equals("party", naviTabHolder.tab.key) && isVisible) {
            // Does nothing while pull-to-refresh is running.
            if (binding.list.binding.refreshLayout.state == RefreshState.Refreshing) return
            try {
                // The cast works because onViewCreated installs a GridLayoutManager, a
                // LinearLayoutManager subclass; any exception here is swallowed.
                val manager = binding.list.recyclerView.layoutManager as LinearLayoutManager
                // At the top (position 0, or -1 when no item is fully visible) the list's loading
                // path runs and a click is tracked; otherwise the first reselection only scrolls
                // up, so a second one triggers loading.
                if (manager.findFirstCompletelyVisibleItemPosition() <= 0) {
                    binding.list.stopLoading()
                    val clickEvent = n_2.f()
                    clickEvent.pageName("party_list")
                    clickEvent.pageElement("refresh")
                    clickEvent.campaign("party")
                    clickEvent.track()
                } else {
                    binding.list.recyclerView.scrollToPosition(0)
                }
            } catch (ignore: Exception) {

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration here is paired with unregister in onDestroyView.
        EventBus.getDefault().register(this)
        // Missing arguments or a missing key both fall back to "Mine".
        tabName = arguments?.getString("tabName", "Mine") ?: "Mine"
        val model = viewModel
        // A tab name not listed here gets no observer, and loadTab calls nothing for it.
        when (tabName) {
            "Mine" -> {
                LiveDataUtils.observe(this, model.mineRooms) {
                    // Each page is passed with its loadMore and hasMore flags so the list can
                    // append or replace and show its end state.
                    binding.list.setData(it.data, it.loadMore, it.hasMore)
                }
            }
            "Foru" -> {
                LiveDataUtils.observe(this, model.forYouRooms) {
                    binding.list.setData(it.data, it.loadMore, it.hasMore)
                }
            }
            "Joined" -> {
                LiveDataUtils.observe(this, model.joinedRooms) {
                    binding.list.setData(it.data, it.loadMore, it.hasMore)
                }
            }
            "Recently" -> {
                LiveDataUtils.observe(this, model.recentRooms) {
                    binding.list.setData(it.data, it.loadMore, it.hasMore)
                }
            }
            "Local" -> {
                LiveDataUtils.observe(this, model.localRooms) {
                    binding.list.setData(it.data, it.loadMore, it.hasMore)

                }
            }
            "Follow" -> {
                LiveDataUtils.observe(this, model.followRooms) {
                    binding.list.setData(it.data, it.loadMore, it.hasMore)

                }
            }
            "Popular" -> {
                LiveDataUtils.observe(this, model.popularRooms) {
                    binding.list.setData(it.data, it.loadMore, it.hasMore)
                    // Computed after setData: if the item of type -10001 is at index 2, the rank
                    // row goes to 3; if none exists, -1 + 1 puts it at 0.
                    val position =
                        adapter.data.indexOfFirst { it.itemType == -10001 } + 1
                    val adapterData = adapter.data.any {
                        it is RankViewData
                    }
                    // The rank row is inserted only once; later pages return early, so
                    // wealthPosition keeps its first value.
                    if (adapterData) {
                        return@observe
                    }
                    //派对tab  增加排行榜
                    wealthPosition = position
                    adapter.addData(position, rankViewData)
                }
                LiveDataUtils.observe(this, model.wealthRank) {
                    Log.i("\u6392\u884c\u699c-\u8d22\u5bcc", it.toString())
                    val wealthItem = rankViewData
                    // Clearing before adding replaces the list instead of appending; a null result
                    // or null rankInfo leaves it empty.
                    wealthItem.personWealthList.clear()
                    it?.rankInfo?.forEach { wealthItem.personWealthList.add(it) }
                    adapter.notifyItemChanged(wealthPosition)
                }
                LiveDataUtils.observe(this, model.cpRank) {
                    Log.i("\u6392\u884c\u699cCP-\u4eca\u65e5", it!!.toString())
                    val cpRankItem = rankViewData
                    // Same replace-then-notify pattern as the wealth list, sharing wealthPosition
                    // because both lists live in the same row.
                    cpRankItem.cpTodayList.clear()
                    it.rankInfo?.forEach { cpRankItem.cpTodayList.add(it) }
                    adapter.notifyItemChanged(wealthPosition)
                }
            }
            "New Room" -> {
                LiveDataUtils.observe(this, model.newRooms) {
                    binding.list.setData(it.data, it.loadMore, it.hasMore)

                }
            }
        }
        // Only the Recently and Follow tabs pass a non-empty first argument to the adapter.
        adapter = if (tabName == "Recently") {
            PartyRoomAdapter("tab_recently", tabName, binding.list.recyclerView)
        } else if (tabName == "Follow") {
            PartyRoomAdapter("tab_follow", tabName, binding.list.recyclerView)
        } else {
            PartyRoomAdapter("", tabName, binding.list.recyclerView)
        }
        // Two columns, with each item's span decided by RequestSpanSizeLookup.
        val manager = GridLayoutManager(requireContext(), 2)
        manager.spanSizeLookup = RequestSpanSizeLookup(this, 1)
        binding.list.recyclerView.layoutManager = manager
        // Tapping the empty-state tip reloads the tab without forcing.
        binding.list.loadingEmpty?.findViewById<TextView>(R.id.tip_no_data)?.setOnClickListener {
            loadTab(tabName, false)
        }
        binding.list.recyclerView.adapter = adapter
        binding.list.setLoadDataListener(object : com.sylabex.ofo.business.components.LoadingListener {
            override fun onLoadingChanged(loading: Boolean) {
                // The listener always forces a refresh and ignores the flag.
                loadTab(tabName, true)
            }
        })
        // The first load is not forced; the Popular tab also requests the wealth rank with "send"
        // and the CP rank.
        this.loadTab(tabName, false)
        if (tabName == "Popular") {
            with(viewModel) {
                loadWealthRank("send")
                loadCpRank()
            }
        }
    }

    /**
     * Joined, Recently and Follow set their empty-state image and text before loading through
     * getTabRooms with their own name; the other tabs call their dedicated getter.
     */
    fun loadTab(tab: String, forceRefresh: Boolean) {
        when (tab) {
            "Mine" -> viewModel.getMine(forceRefresh)
            "Foru" -> viewModel.getForU(forceRefresh)
            "Joined" -> {
                binding.list.setEmptyViewResource(R.drawable.no_discover_data)
                binding.list.setEmptyViewText(getFormattedString(R.string.list_party_joined_empty))
                viewModel.getTabRooms("Joined", forceRefresh)
            }
            "Recently" -> {
                binding.list.setEmptyViewResource(R.drawable.no_discover_data)
                binding.list.setEmptyViewText(getFormattedString(R.string.list_party_recently_empty))
                viewModel.getTabRooms("Recently", forceRefresh)
            }
            "Local" -> viewModel.getLocal(forceRefresh)
            "Follow" -> {
                binding.list.setEmptyViewResource(R.drawable.no_discover_data)
                binding.list.setEmptyViewText(getFormattedString(R.string.follow_empty))
                viewModel.getTabRooms("Follow", forceRefresh)
            }
            "Popular" -> viewModel.getPopular(forceRefresh)
            "New Room" -> viewModel.getNewRooms(forceRefresh)
        }
    }

    @Subscribe
    fun updateMyParty(type: UpdateUserInfoEvent) {
        // The current user's virtual profile is compared with the host of their room in this list.
        val virtualInfo = LoginModel.currentUser.virtual_user_info
        //比较
        val index = adapter.data
            .indexOfFirst { it is PartyRoom && LoginModel.isCurrentUser(it.host.virtual_uid) }
        var notify = false
        // Only the first room hosted by the current user (matched by virtual_uid) is updated.
        if (index >= 0) {
            (adapter.data[index] as? PartyRoom)?.apply {
                if (virtualInfo.avatar != host.avatar) {
                    notify = true
                    // A null avatar is stored as an empty string.
                    host.avatar = virtualInfo.avatar ?: ""
                }
                if (virtualInfo.nickname != host.nickname) {
                    notify = true
                    host.nickname = virtualInfo.nickname
                }
                // Notifies only when avatar or nickname changed, using the same position offset as
                // onPartyRoomUpdate.
                if (notify) {
                    adapter.notifyItemChanged(index + if (adapter.s()) 1 else 0)
                }
            }
        }
    }

    companion object {
        const val defaultPosition: Int = 0
    }

}
