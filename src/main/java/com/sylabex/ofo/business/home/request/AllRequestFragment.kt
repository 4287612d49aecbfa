/*
 * Shows the user's incoming friend requests in one list and keeps the request and liked counts in
 * step with it. onViewCreated registers on the event bus and picks a two-column card grid or a
 * linear row adapter from showBlur. It then adds a footer and an optional header, attaches
 * observers to the RequestModel LiveData streams, and asks for the first page. Rows leave the list
 * through accept results or PairHolder bus events; each removal lowers mRequestCount and
 * broadcasts it as a FriendCountEvent tagged "all". trackPv sends page-view events, the first only
 * after a liked count arrives (hasPv), then on each later resume.
 */
package com.sylabex.ofo.business.home.request

import analytics.Analytics
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import appcontext.AppContextHolder as ContextProvider
import app.ui.binding.DualListBinding
import app.ui.binding.ItemRowBinding
import app.ui.binding.SimpleRowBinding
import bus.EventDispatcher
import events.FriendCountEvent
import bus.OnEvent
import app.cardstack.CardStackAdapterObserver
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.config.StrategyConfigManager
import com.sylabex.ofo.R
import com.sylabex.ofo.business.PairHolder
import com.sylabex.ofo.business.chat.entity.BeLikedCount
import com.sylabex.ofo.business.chat.views.SpacingItemDecoration
import com.sylabex.ofo.business.chat.views.ViewClickDispatcher
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.home.adapter.RequestAdapter
import com.sylabex.ofo.business.home.adapter.UserCardAdapter
import com.sylabex.ofo.business.home.tipsdialog.FriendTipsDialog
import com.sylabex.ofo.business.home.viewmodels.RequestModel
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.PopupQueue
import com.sylabex.party.ranking.ToastUtils
import dialogs.DialogUtils
import io.rong.imkit.userinfo.RongUserInfoManager
import support.RouteBuilder
import support.ViewLookup
import tracker.ActivityTracker

class AllRequestFragment : Hilt_AllRequestFragment() {
    /**
     * True when the config flag "request_show_blur" is false or absent. It is read once per
     * instance at construction and chooses grid-card or linear mode for every branch below.
     */
    private val showBlur = !ConfigValues.getBoolean("request_show_blur", false)

    private lateinit var binding: DualListBinding
    lateinit var adapter: BaseQuickAdapter<UserInfo, BaseViewHolder>
    lateinit var footerBinding: ItemRowBinding
    val viewModel by viewModels<RequestModel>()
    /**
     * The paging cursor is the user_id and ts of the last real item in the most recent page. The
     * requestListResult observer sets it, and onClearAllFriendRequest resets it to "" and 0, the
     * same values passed for the first request.
     */
    var lastUserId: String? = null
    var lastTimestamp = 0
    /**
     * Mirrors hasMore of the latest page and decides whether the "no more" footer may show.
     */
    private var mHasMore = false
    /**
     * Request total broadcast in FriendCountEvent("all", …). It is set from viewModel.requestCount
     * and lowered by one per removed row.
     */
    private var mRequestCount = 0
    /**
     * Read only in onViewCreated and the liked-count observer, so it must be set before
     * onViewCreated for the header to be built.
     */
    var hasHeader = false
    private var mHeaderHolder: SimpleRowBinding? = null
    /**
     * Reported as user_num in every page-view event. It changes only when a positive liked count
     * arrives, on removals, and on resets.
     */
    var mLikeCount = DEFAULT_COUNT
    /**
     * Stays false until the liked-count observer sends the first page view. Until then onResume
     * sends nothing.
     */
    private var hasPv = false
    /**
     * True only while trackPv runs inside onHandleRequestEvent, so onResume does not send a page
     * view during that call.
     */
    private var isRefreshIng = false

    /**
     * Resets the cursor and both counts and empties the adapter and list view. Unlike the removal
     * paths, it posts no FriendCountEvent.
     */
    @OnEvent
    fun onClearAllFriendRequest(event: events.ClearRequestsEvent) {
        mHasMore = false
        lastUserId = ""
        lastTimestamp = 0
        mRequestCount = 0
        mLikeCount = 0
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        // Empty data with loadMore and hasMore both false, in the same argument order as the page
        // observer uses.
        binding.rightList.setData(emptyList<UserInfo>(), false, false)
        footerBinding.content.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent. The root itself is cast to OfoListView, so the layout's root
        // must be that type or the cast throws.
        val rootView = inflater.inflate(2131559215, null, false)
            ?: throw NullPointerException("rootView")
        val listView = rootView as OfoListView
        // The same OfoListView is passed as both view arguments of the binding.
        binding = DualListBinding(listView, listView, 1)
        return listView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the register call in onViewCreated, so bus events stop once the views that
        // adapter and binding point at are gone.
        EventDispatcher.getDefault().unregister(this)
    }

    @OnEvent
    fun onHandleRequestEvent(pairHolder: PairHolder) {
        pairHolder.pair.first?.let { userInfo ->
            if (adapter.data.contains(userInfo)) {
                adapter.remove(userInfo as UserInfo)
                mRequestCount--
                mLikeCount--
                if (ConfigValues.getBoolean("profile_optimization", false) || !ConfigValues.getBoolean("profile_optimization", false)) {
                    // trackPv runs synchronously, so the flag is raised only for the length of
                    // this one call.
                    this.isRefreshIng = true
                    trackPv()
                    this.isRefreshIng = false
                }
                if (adapter.data.size == 0) {
                    binding.rightList.setData(emptyList<UserInfo>(), false, false)
                    footerBinding.content.visibility = View.GONE
                }
                EventDispatcher.getDefault()
                    .post(FriendCountEvent("all", mRequestCount))
            }
        }
    }

    /**
     * After the first page view, every resume sends another unless a removal-triggered one is in
     * progress.
     */
    override fun onResume() {
        super.onResume()
        if (this.hasPv && !isRefreshIng) {
            trackPv()
        }
    }

    /**
     * The order matters: adapter and footerBinding are lateinit and must be assigned before
     * observers or bus handlers touch them. The first page is requested last, after every observer
     * is attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventDispatcher.getDefault().register(this)
        val clickListener = MultiCallbackAdapter(this, 0)
        val onAcceptListener = AcceptRequestListener(this)
        // Grid mode uses UserCardAdapter and list mode uses RequestAdapter. Both share the same
        // click and accept listeners.
        adapter = if (showBlur) {
            UserCardAdapter(clickListener, onAcceptListener, io.sentry.hints.i_2(0))
        } else {
            @Suppress("UNCHECKED_CAST")
            (RequestAdapter(clickListener, onAcceptListener, io.sentry.hints.i_2(0), 1) as BaseQuickAdapter<UserInfo, BaseViewHolder>)
        }
        binding.rightList.recyclerView.adapter = adapter

        if (showBlur) {
            // Two-column grid, with per-position span sizes supplied by RequestSpanSizeLookup.
            val gridLayoutManager = GridLayoutManager(requireContext(), 2)
            gridLayoutManager.spanSizeLookup = RequestSpanSizeLookup(this, 0)
            binding.rightList.recyclerView.layoutManager = gridLayoutManager
            val itemAnimator = binding.rightList.recyclerView.itemAnimator
            if (itemAnimator != null) {
                // Add and remove animations run for 200 ms, so cards animate in and out on accept
                // or removal.
                itemAnimator.addDuration = 200
                itemAnimator.removeDuration = 200
            }
            binding.rightList.recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    this,
                    1
                )
            )
            binding.leftList.setEmptyViewResource(R.drawable.view_empty_request_indicator)
            // The CardStackAdapterObserver is attached only in grid mode.
            adapter.registerAdapterDataObserver(CardStackAdapterObserver(this, 2))
        } else {
            val manger = LinearLayoutManager(requireContext())
            binding.rightList.recyclerView.layoutManager = manger
            // loadingEmpty may be null. The "get new friend" button is wired only when both it and
            // the button exist.
            val emptyView = binding.rightList.loadingEmpty
            if (emptyView != null) {
                val btnGetNewFriend = emptyView.findViewById<View?>(R.id.btnGetNewFriend)
                if (btnGetNewFriend != null) {
                    btnGetNewFriend.setOnClickListener(
                        ViewClickDispatcher(
                            this,
                            16
                        )
                    )
                }
            }
            binding.leftList.setEmptyViewResource(R.drawable.fragment_request_empty_friends)
        }
        binding.rightList.recyclerView.addOnScrollListener(androidx.recyclerview.widget.ListScrollListener(this, 2))
        val text = this.getString(R.string.list_empty)
        binding.leftList.setEmptyViewText(text)

        binding.rightList.setEnableLoadMore(true)
        // Load-more stays enabled even when the first page does not fill the screen, so a short
        // page can still trigger the next one.
        binding.rightList.setEnableLoadMoreWhenContentNotFull(true)

        val footerView = layoutInflater.inflate(R.layout.item_row, null, false)
        // The footer is bound by hand, and a missing child view throws with its resource name for
        // diagnosis.
        val footerLl = ViewLookup.findChildView(2131363060, footerView) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + footerView.resources.getResourceName(2131363060)
            )
        val footerText = ViewLookup.findChildView(2131365664, footerView) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + footerView.resources.getResourceName(2131365664)
            )
        val footerHolder = ItemRowBinding(footerView as LinearLayout, footerLl, footerText, 0)
        footerBinding = footerHolder
        // The footer stays hidden until a final page with rows arrives.
        footerHolder.content.visibility = View.GONE
        val context = ContextProvider.getContext()
        // max_days comes from the strategy config; it falls back to 30 when friend_request or
        // max_days is null.
        footerBinding.label.text = context.getString(
            R.string.friend_request_footer_tips,
            StrategyConfigManager.getVariableConfigurations().friend_request?.max_days ?: 30
        )
        // The footer is an adapter footer, so it never counts toward adapter.data.
        adapter.addFooterView(footerBinding.root)
        binding.rightList.setLoadDataListener(MultiCallbackAdapter(this, 7))
        // The liked count is fetched once here, and its result is handled by the beLikedCount
        // observer below.
        this.viewModel.getBeLikedCount()
        if (hasHeader) {
            val headerView = LayoutInflater.from(requireContext()).inflate(2131559161, null, false)
            val labelOne = ViewLookup.findChildView(2131363872, headerView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + headerView.resources.getResourceName(2131363872)
                )
            val labelTwo = ViewLookup.findChildView(2131365901, headerView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + headerView.resources.getResourceName(2131365901)
                )
            val topHolder = SimpleRowBinding(headerView as LinearLayout, labelOne, labelTwo, 2)
            this.mHeaderHolder = topHolder
            adapter.addHeaderView(topHolder.root)
            // The header stays hidden until a positive liked count arrives, and the list padding
            // is cleared when a header is present.
            mHeaderHolder!!.root.visibility = View.GONE
            binding.rightList.setPadding(0, 0, 0, 0)
        }
        LiveDataUtils.observe(
            this,
            this.viewModel.requestListResult
        ) { userInfoListResult ->
            if (userInfoListResult.data.isNotEmpty()) {
                // The cursor is taken before any placeholder is inserted, so a page of three users
                // sets it from the third user, never from the guide entry.
                lastUserId = userInfoListResult.data[userInfoListResult.data.size - 1].user_id
                lastTimestamp = userInfoListResult.data[userInfoListResult.data.size - 1].ts
            }
            this.mHasMore = userInfoListResult.hasMore
            var listData: List<UserInfo> = userInfoListResult.data
            // Applies to whichever page arrives first while the stored flag is false and
            // new_friend_application_list is on. Storing true afterwards keeps later pages from
            // getting the entry.
            if (!com.facebook.appevents.cloudbridge.d_2.j(
                    "show_friend_request_slide_guider",
                    false
                ) &&
                AppConfigManager.getAppConfig().new_friend_application_list
            ) {
                // Slide guide placeholder entry, offered only once
                listData = listData.toMutableList().apply {
                    add(
                        0,
                        UserInfo("RIGHT")
                    )
                }
                com.facebook.appevents.cloudbridge.d_2.E(
                    "show_friend_request_slide_guider",
                    true
                )
            }
            // Hands the page to the list view along with its loadMore and hasMore flags.
            binding.rightList.setData(
                listData,
                userInfoListResult.loadMore,
                userInfoListResult.hasMore
            )

            // The footer shows only on the last page and only when rows exist. For example,
            // hasMore false with zero rows keeps it hidden.
            if (this.mHasMore) {
                footerBinding.content.visibility = View.GONE
            } else {
                footerBinding.content.visibility =
                    if (adapter.data.isEmpty()) View.GONE else View.VISIBLE
            }
        }
        LiveDataUtils.observe(
            this,
            this.viewModel.acceptResult
        ) { pairResult ->
            hideLoading()
            // A null first element clears every row; otherwise only that user is removed.
            updateAfterRemoval(pairResult.first)
        }
        // Runs after a request is accepted. A null nickname or country becomes "" in the
        // notification bean, and age is sent as text. What happens next depends on mode and on
        // "request_pass_friend_card". Grid mode always removes the card and queues a popup only
        // for value 2. List mode skips fake users, opens a window or dialog for value 1, queues a
        // popup for value 2, and does nothing for any other value.
        LiveDataUtils.observe(
            this,
            this.viewModel.receivedUser
        ) { userInfo: UserInfo ->
            this.hideLoading()
            val bean = FirebaseMsgBean(
                null,
                null,
                userInfo.user_id,
                userInfo.nickname ?: "",
                userInfo.age.toString(),
                userInfo.country ?: "",
                userInfo.country_name ?: "",
                userInfo.avatar,
                null,
                userInfo.gened_id,
                "accept_request_be_friend",
                userInfo.user_group,
                "You have new friends!",
                "${userInfo.nickname} be your friend"
            )
            if (showBlur) {
                updateAfterRemoval(userInfo)
                if (ConfigValues.getInt(
                        "request_pass_friend_card",
                        0
                    ) == 2
                ) {
                    PopupQueue.enqueue(bean, AcceptFriendRequestTask(bean))
                }
            } else if (!userInfo.fake) {
                if (ConfigValues.getInt(
                        "request_pass_friend_card",
                        0
                    ) == 1
                ) {
                    // After routing to "/getNewFriend", the IM user cache is refreshed with
                    // gened_id as the id, the avatar (or "") as a Uri, and the whole user as JSON
                    // in extra. A failure there is swallowed so the flow continues.
                    if (AppConfigManager.getAppConfig().enableBigWindowMessage) {
                        (RouteBuilder.build("/getNewFriend")
                            .t("data", bean) as com.didi.drouter.router.h_2)
                            .A(null)
                        val uavatar = userInfo.avatar
                        val rUesr = io.rong.imlib.model.UserInfo(
                            userInfo.gened_id,
                            userInfo.nickname,
                            Uri.parse((uavatar ?: ""))
                        )
                        rUesr.extra = JsonUtils.toJson2(userInfo)
                        try {
                            RongUserInfoManager.getInstance().refreshUserInfoCache(rUesr)
                        } catch (ignore: Exception) {
                        }
                    } else {
                        // The dialog is shown only if some activity is currently tracked;
                        // otherwise nothing appears.
                        val currentActivity = ActivityTracker.getCurrentActivity()
                        if (currentActivity != null) {
                            val tipsDialog = FriendTipsDialog()
                            tipsDialog.setArguments(bundleOf("data" to bean))
                            DialogUtils.showDialog(currentActivity, tipsDialog)
                        }
                    }
                } else if (ConfigValues.getInt(
                        "request_pass_friend_card",
                        0
                    ) == 2
                ) {
                    PopupQueue.enqueue(bean, AcceptFriendRequestTask(bean))
                }
            }
        }
        LiveDataUtils.observe(
            this,
            this.viewModel.requestCount
        ) { count ->
            mRequestCount = count!!
            EventDispatcher.getDefault()
                .post(FriendCountEvent("all", mRequestCount))
        }
        LiveDataUtils.observe(
            this,
            this.viewModel.beLikedCount
        ) { beLikedCount: BeLikedCount ->
            val beLikedCountCount = beLikedCount.count
            // A zero or negative count leaves mLikeCount unchanged and only sends the first page
            // view if none has been sent yet.
            if (beLikedCountCount <= 0) {
                if (!this.hasPv) {
                    trackPv()
                    this.hasPv = true
                }
                return@observe
            } else {
                mLikeCount = beLikedCountCount
            }
            if (hasHeader) {
                if (showBlur) {
                    // The wording follows the count's parity: 4 gives
                    // str_someone_want_to_make_friend and 3 gives string_text.
                    mHeaderHolder?.labelTwo?.text = if (beLikedCount.count % 2 == 0) {
                        getString(R.string.str_someone_want_to_make_friend)
                    } else {
                        getString(R.string.string_text)
                    }
                }
                mHeaderHolder?.labelOne?.text = beLikedCount.count.toString()
                mHeaderHolder?.root?.visibility = View.VISIBLE
            } else {
                if (showBlur) {
                    // In grid mode the activity's liked count is updated only while rows are
                    // shown; in list mode it is updated whenever the host is a RequestActivity.
                    if (adapter.data.isNotEmpty() && activity is RequestActivity) {
                        (activity as RequestActivity).updateLikedCount(beLikedCount.count)
                    }
                } else if (activity is RequestActivity) {
                    (activity as RequestActivity).updateLikedCount(beLikedCount.count)
                }
            }
            if (!this.hasPv) {
                trackPv()
                this.hasPv = true
            }
        }
        LiveDataUtils.observe(
            this,
            this.viewModel.errorEvent
        ) { litNetError ->
            hideLoading()
            // A toast appears only when the error has a message. Code -9999 gets the warning icon
            // and any other code gets the failed icon.
            litNetError.message?.let {
                ToastUtils.showToast(
                    it,
                    if (litNetError.code == -9999) {
                        R.mipmap.toast_warning
                    } else {
                        R.mipmap.toast_failed
                    }, 2
                )
            }
        }

        // The first page uses the empty cursor ("" and 0).
        this.viewModel.requestList("", 0)
    }

    /**
     * Sends a page view whose user_num is the value of mLikeCount at call time, so a call right
     * after a removal reports the lowered value.
     */
    private fun trackPv() {
        Analytics.createEvent(
            "pv",
            "page_name",
            "friend_request",
            "refer_page_name",
            "home"
        ).apply {
            putString("tab", "requests")
            putString("campaign", "social")
            putInt(mLikeCount, "user_num")
        }.track()
    }

    /**
     * A non-null user always lowers mLikeCount by one; the row removal, count broadcast and
     * PairHolder post happen only if the user is still listed. A null user resets the like count
     * and clears all rows, but leaves mRequestCount unchanged and posts nothing.
     */
    private fun updateAfterRemoval(user: UserInfo?) {
        if (user != null) {
            mLikeCount--
            if (adapter.data.contains(user)) {
                adapter.remove(user)
                mRequestCount--
                EventDispatcher.getDefault()
                    .post(FriendCountEvent("all", mRequestCount))
                // If this event comes back to onHandleRequestEvent, the row is already gone, so
                // its contains check skips a second decrement.
                EventDispatcher.getDefault().post(PairHolder(Pair(user, false)))
            }
        } else {
            mLikeCount = DEFAULT_COUNT
            adapter.data.clear()
            adapter.notifyDataSetChanged()
        }

        // Runs for both branches, so any removal that empties the list also resets the list view
        // and hides the footer.
        if (adapter.data.size == 0) {
            binding.rightList.setData(emptyList<UserInfo>(), false, false)
            footerBinding.content.visibility = View.GONE
        }
    }

    companion object {
        /**
         * The starting and reset value of mLikeCount.
         */
        private const val DEFAULT_COUNT = 0
    }
}
