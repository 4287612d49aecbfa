/*
 * Shows one tab of incoming friend requests, using either a swipeable grid or an older list with
 * accept and per-item actions, chosen by a remote config flag. onViewCreated registers on the
 * event bus, sets up the chosen adapter and observes RequestModel for request pages, accept
 * results, counts and errors. page and loadedUsers drive paging, so later pages drop users already
 * shown. followerCount follows responses and removals and is broadcast as FriendCountEvent. Bus
 * events for clearing requests or handling a user remove entries from whichever adapter exists,
 * and queued impressions are tracked on resume.
 */
package com.sylabex.ofo.business.home.request

import analytics.Analytics
import events.ClearRequestsEvent
import events.FriendCountEvent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.eventbus.EventBus
import app.eventbus.Subscribe
import app.ui.binding.DualListBinding
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.OfoApp
import com.sylabex.R
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.compat.DensityUtils
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.PairHolder
import com.sylabex.ofo.business.chat.util.ScrollTriggerListener
import com.sylabex.ofo.business.chat.views.ViewClickDispatcher
import com.sylabex.ofo.business.home.adapter.HomeMultiTypeAdapter
import com.sylabex.ofo.business.home.adapter.RequestAdapter
import com.sylabex.ofo.business.home.viewmodels.RequestModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.observeData
import com.sylabex.party.ranking.ToastUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RequestFragment : Hilt_RequestFragment() {
    /**
     * Assigned in onCreateView; being lateinit, any use before that throws.
     */
    private lateinit var binding: DualListBinding
    /**
     * After onViewCreated only one of listAdapter and gridAdapter is set, depending on the config
     * flag, so every use goes through a null-safe call.
     */
    var listAdapter: RequestAdapter? = null
    var gridAdapter: HomeMultiTypeAdapter? = null
    /**
     * Read from the "tab_type" argument; null is treated as "new" for analytics and the first
     * request, and only "active" selects the active follower count.
     */
    var tabType: String? = null
    private var followerCount: Int = 0
    val viewModel: RequestModel by viewModels()
    val seenUserIds = mutableSetOf<String>()
    /**
     * Pairs of card index and user that are sent as impression events at the next onResume, then
     * dropped.
     */
    val pendingImpressions = mutableListOf<Pair<Int, UserInfo>>()

    /**
     * Resets paging to the first page and clears both adapters and the loaded-user record, so the
     * next response is treated as a fresh first page.
     */
    @Subscribe
    fun onClearAllFriendRequest(event: ClearRequestsEvent) {
        page = 1
        followerCount = 0
        loadedUsers.clear()
        listAdapter?.data?.clear()
        listAdapter?.notifyDataSetChanged()

        gridAdapter?.data?.clear()
        gridAdapter?.notifyDataSetChanged()

        // Same call shape as a first page with no further data, which brings up the empty view.
        binding.rightList.setData(emptyList<UserInfo>(), false, false)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Layout whose root is a single OfoListView, as on the other request tabs.
        val listView = inflater.inflate(2131559199, null, false) as OfoListView
        binding = DualListBinding(listView, listView, 2)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so each view lifetime holds one
        // subscription.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onHandleRequestEvent(event: PairHolder) {
        val user = event.pair.first
        if (user != null && listAdapter?.data?.contains(user) == true) {
            listAdapter?.remove(user)
            followerCount--
            if (listAdapter?.data?.size == 0) {
                binding.rightList.setData(emptyList<UserInfo>(), false, false)
            }
            EventBus.getDefault().post(FriendCountEvent(tabType, followerCount))
        }
        if (user != null && gridAdapter?.data?.contains(user) == true) {
            gridAdapter?.remove(user)
            followerCount--
            if (gridAdapter?.data?.size == 0) {
                binding.rightList.setData(emptyList<UserInfo>(), false, false)
            }
            EventBus.getDefault().post(FriendCountEvent(tabType, followerCount))
        }
    }

    override fun onResume() {
        super.onResume()
        val pageView = Analytics.create("pv", "page_name", "friend_request", "refer_page_name", "")
        Analytics.addAndTrack(pageView, "tab", tabType ?: "new", "campaign", "social")
        // Each queued card yields one impression carrying its index, superlike flag (false when
        // absent), tab and user id.
        pendingImpressions.forEach { (index, user) ->
            val impression = Analytics.create("impr", "page_name", "friend_request", "page_element", "user_card")
            impression.putString("campaign", "social")
            impression.putInt(index, "idx")
            impression.putBoolean("superlike", user.superlike?.is_superlike ?: false)
            impression.putString("tab", tabType ?: "new")
            impression.putString("other_user_id", user.user_id)
            impression.track()
        }
        // Clearing keeps the same impressions from being tracked again on a later resume.
        pendingImpressions.clear()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        tabType = arguments?.getString("tab_type")
        // The flag decides the whole layout: the grid path sets gridAdapter and swipe handling,
        // and the list path sets listAdapter with its own action listeners.
        if (AppConfigManager.getAppConfig().new_friend_application_list) {
            // New Grid Layout
            binding.rightList.setPadding(
                DensityUtils.dpToPx(
                    OfoApp.getInstance(),
                    9f
                ), DensityUtils.dpToPx(OfoApp.getInstance(), 20f), DensityUtils.dpToPx(
                    OfoApp.getInstance(), 9f
                ), 0
            )
            gridAdapter =
                HomeMultiTypeAdapter(RequestFragmentListener(this@RequestFragment), io.sentry.hints.i_2(1))
            val layoutManager = OfoGridLayoutManager(requireContext())
            binding.rightList.recyclerView.layoutManager = layoutManager
            binding.rightList.recyclerView.adapter = gridAdapter
            binding.rightList.recyclerView
                .addOnScrollListener(ScrollTriggerListener(3, layoutManager, this@RequestFragment))

            // The non-null assertion holds because gridAdapter was assigned just above.
            val callback = RequestSwipeCallback(gridAdapter!!)
            val itemTouchHelper = androidx.recyclerview.widget.ItemTouchHelper(callback)
            itemTouchHelper.attachToRecyclerView(binding.rightList.recyclerView);
        } else {
            // Old List Layout
            listAdapter = RequestAdapter(
                RequestItemActionListener(this@RequestFragment, 0),
                RequestAcceptListener(this@RequestFragment),
                RequestItemActionListener(this@RequestFragment, 1),
                0
            )
            val layoutManager = LinearLayoutManager(requireContext())
            binding.rightList.recyclerView.layoutManager = layoutManager
            binding.rightList.recyclerView.adapter = listAdapter
            binding.rightList.recyclerView
                .addOnScrollListener(ScrollTriggerListener(4, layoutManager, this@RequestFragment))
        }
        binding.rightList.setEmptyViewResource(R.layout.list_no_request)
        val errorView = binding.rightList.loadingEmpty
        if (errorView != null) {
            errorView.findViewById<View>(R.id.btn_refresh)?.setOnClickListener(
                ViewClickDispatcher(
                    this@RequestFragment, 17
                )
            )
        }
        binding.rightList
            .setLoadDataListener(MultiCallbackAdapter(this@RequestFragment, 9))

        // Handles each page result. On error, finishLoading gets the message, or an empty string,
        // and a flag that is true only on the first page.
        observeData(viewModel.newOrActivityRequests) {
            it.error?.let { err ->
                binding.rightList.finishLoading(err.message ?: "", page == 1)
            } ?: kotlin.run {
                followerCount = if (tabType == "active") {
                    it.active_follower_count
                } else {
                    it.new_follower_count
                }

                // The first page replaces the record of loaded users and the shown data; later
                // pages append.
                if (page == 1) {
                    loadedUsers.clear()
                    loadedUsers.addAll(it.users)
                    binding.rightList.setData(it.users, false, it.has_next)
                } else {
                    // Filters out users whose user_id is already loaded. For example, with a and b
                    // loaded, a page of b and c appends only c and records c.
                    var users = it.users
                    if (loadedUsers.isNotEmpty()){
                        val duplicate = users.filter { newU->
                            loadedUsers.any { tU->
                                TextUtils.equals(tU.user_id,newU.user_id)
                            }
                        }
                        if (duplicate.isNotEmpty()){
                            users = users.toMutableList().apply { removeAll(duplicate) }
                        }
                    }
                    binding.rightList.setData(users, true, it.has_next)
                    loadedUsers.addAll(users)
                }
                // Posts the count from the response; as with followerCount, only "active" posts
                // the active count and any other tab type posts the new count.
                if (!TextUtils.equals(tabType, "active")) {
                    EventBus.getDefault().post(FriendCountEvent(tabType, it.new_follower_count))
                } else {
                    EventBus.getDefault().post(FriendCountEvent(tabType, it.active_follower_count))
                }
            }
        }
        // With a user, the list path lowers the count, broadcasts it and removes the user before
        // posting PairHolder. The grid path only posts PairHolder, so removal there relies on
        // onHandleRequestEvent receiving it. Without a user, both adapters are emptied.
        observeData(viewModel.acceptResult) {
            hideLoading()
            it.first?.let { user ->
                if (listAdapter?.data?.contains(user) == true) {
                    followerCount--
                    EventBus.getDefault().post(FriendCountEvent(tabType, followerCount))
                    listAdapter?.remove(user)
                    EventBus.getDefault().post(PairHolder(Pair(user, false)))
                }
                // For the list path, the second PairHolder post reaches onHandleRequestEvent after
                // the user is gone, so it finds nothing to remove and the count is not lowered
                // twice.
                if (gridAdapter != null) {
                    EventBus.getDefault().post(PairHolder(Pair(user, false)))
                }
            } ?: run {
                listAdapter?.data?.clear()
                listAdapter?.notifyDataSetChanged()

                gridAdapter?.data?.clear()
                gridAdapter?.notifyDataSetChanged()
            }

            // Either adapter being empty after the update switches the list to its empty state.
            if (listAdapter?.data?.size == 0) {
                binding.rightList.setData(emptyList<UserInfo>(), false, false)
            }
            if (gridAdapter?.data?.size == 0) {
                binding.rightList.setData(emptyList<UserInfo>(), false, false)
            }
        }

        observeData(viewModel.requestCount) {
            // The non-null assertion throws if the model ever emits null.
            followerCount = it!!
            EventBus.getDefault().post(FriendCountEvent(tabType, it))
        }

        observeData(viewModel.errorLiveData) { err ->
            hideLoading()
            // Only errors carrying a message show a toast; code -9999 picks icon_granted and any
            // other code picks icon_sad.
            err.message?.let { msg ->
                ToastUtils.showToast(
                    msg,
                    if (err.code == -9999) R.mipmap.icon_granted else R.mipmap.icon_sad,
                    2
                )
            }
        }

        // Starts the first load, with page still 1 and the tab defaulting to "new".
        viewModel.getNewOrActivityRequestList(page.toString(), tabType ?: "new")
    }

    /**
     * The clear event resets it to 1, and the list observer reads it to choose between replacing
     * and appending.
     */
    var page = 1
    /**
     * User ids in this list are what later pages are checked against for duplicates.
     */
    private val loadedUsers = mutableListOf<UserInfo>()
}
