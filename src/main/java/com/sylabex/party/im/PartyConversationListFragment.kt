/*
 * Shows the chat conversation list with a horizontal strip of mic-user conversations above it, on
 * top of a Hilt-generated base class that supplies the list, adapter, refresh layout and notice
 * bar. When the view is created it registers on the event bus and connects the IM client if
 * needed. It then installs the refresh header and footer, the empty view and the header strip,
 * requests mic-user conversations from PartyUserModel and wires the observers. Conversation lists
 * flow from NewestFirstConversationListViewModel LiveData into the adapter. The first emission
 * after view creation or a pull-to-refresh triggers a user-info fetch, and onDestroyView undoes
 * the event bus registration.
 */
package com.sylabex.party.im

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.context.AppHelper
import com.sylabex.ofo.R
import com.sylabex.ofo.business.chat.ChatMarkerFive
import com.sylabex.ofo.business.chat.CustomConversationListAdapter
import com.sylabex.ofo.business.chat.RongCloudManager
import com.sylabex.ofo.business.chat.viewmodels.NewestFirstConversationListViewModel
import com.sylabex.ofo.business.chat.util.ChatUserInfoLoader
import com.sylabex.ofo.business.components.RongRefreshHeaderView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.viewmodels.PartyUserModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ItemTextPairBinding
import app.ui.binding.MultiViewBinding
import app.eventbus.EventBus
import app.eventbus.Subscribe
import com.sylabex.ofo.util.DateUtils
import events.LikeBoxFragmentCallback
import events.UpdateConversationListEvent
import io.rong.imkit.conversationlist.ConversationListAdapter
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.model.NoticeContent
import io.rong.imkit.widget.refresh.api.RefreshLayout
import io.rong.imkit.widget.refresh.constant.RefreshState
import io.rong.imlib.RongIMClient

@AndroidEntryPoint
class PartyConversationListFragment : Hilt_PartyConversationListFragment() {

    /**
     * Assigned in onViewCreated and handed to setEmptyView, so it is unusable before that call.
     */
    private lateinit var emptyViewBinding: ItemTextPairBinding

    private val conversationUtil = ChatUserInfoLoader()

    private val partyUserModelDelegate: PartyUserModel by viewModels()

    /**
     * Holds the size of the last observed conversation list, compared against each new emission in
     * initViewModels.
     */
    private var lastListSize = 0

    /**
     * Stays false until the first list emission after view creation or refresh, and gates the
     * one-time user-info fetch for the first 20 conversations.
     */
    private var hasLoadedList = false

    private lateinit var headerView: PartyConversationListHeaderView

    override fun onConversationListRefresh(refreshlayout: RefreshLayout?) {
        super.onConversationListRefresh(refreshlayout)
        // Clearing the flag makes the next list emission fetch user info again, and the mic-user
        // strip is reloaded with it.
        hasLoadedList = false
        partyUserModelDelegate.getMicUserConversationInfo()
    }

    override fun onDestroyView() {
        // Pairs with the register call in onViewCreated, so a re-created view can register again
        // without being subscribed twice.
        EventBus.getDefault().unregister(this)
        (mAdapter as? ChatMarkerFive)?.let {
            (it as CustomConversationListAdapter).apply {
                // The adapter keeps its own flag, so it is unregistered at most once and only if
                // it had registered.
                if (registeredForEvents) {
                    EventBus.getDefault().unregister(this)
                    registeredForEvents = false
                }
            }
        }
        super.onDestroyView()
    }

    @Subscribe
    fun onIMConnectedEvent(event: LikeBoxFragmentCallback) {
        // Reloads the conversation list when this event arrives; the safe call skips it while no
        // view model is set.
        mConversationListViewModel?.getConversationList(false, false, 0)
    }

    @Subscribe
    fun onIMDatabaseOpenSuccessEvent(event: DateUtils) {
        mConversationListViewModel?.getConversationList(false, false, 0)
    }

    /**
     * The adapter is also stored in mAdapter so that onDestroyView, conversationUtil and
     * subscribeUi all work on this same instance.
     */
    override fun onResolveAdapter(): ConversationListAdapter {
        val adapter = CustomConversationListAdapter()
        mAdapter = adapter
        adapter.setEmptyView(R.layout.view_party_text_empty)
        return adapter
    }

    override fun onResume() {
        super.onResume()
        //如果没连接成功,请求连接
        if (!RongCloudManager.isConnected() || !RongCloudManager.tokenRefreshed) {
            RongCloudManager.connect(
                LoginModel.currentUser.rongyun_token
            )
        }
    }

    @Subscribe
    fun onUpdateConversationList(updateConversationListEvent: UpdateConversationListEvent) {
        throw NullPointerException()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault()
            .register(this)
        //如果没连接成功,请求连接
        if (!RongCloudManager.isConnected() || !RongCloudManager.tokenRefreshed) {
            RongCloudManager.connect(
                LoginModel.currentUser.rongyun_token
            )
        }
        // Inflated without a parent; the safe cast skips setting a header if the layout root is
        // not a RongRefreshHeaderView.
        val heardView = LayoutInflater.from(context)
            .inflate(R.layout.refresh_header_view, null) as? RongRefreshHeaderView
        heardView?.let { mRefreshLayout.setRefreshHeader(it) }

        // The same layout is inflated a second time to get a separate view instance for the
        // footer.
        val loadMoreView = LayoutInflater.from(context)
            .inflate(R.layout.refresh_header_view, null) as? RongRefreshHeaderView
        loadMoreView?.let { mRefreshLayout.setRefreshFooter(it) }

        emptyViewBinding = ItemTextPairBinding.inflate(layoutInflater)
        emptyViewBinding.findNewFriend.visibility = View.GONE
        setEmptyView(emptyViewBinding.root)

        // Attaches a scroll listener to the list and adapter.
        conversationUtil.attachScrollListener(mList, mAdapter)
        // The header must be assigned before initViewModels runs, because the micConversations
        // observer writes into this lateinit view.
        headerView =
            MultiViewBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.view_mic_users_container, null, false)
            ).root as PartyConversationListHeaderView
        addHeaderView(headerView)

        // Starts the first load of micConversations, whose result reaches the header through the
        // observer in initViewModels.
        partyUserModelDelegate.getMicUserConversationInfo()
        initViewModels()
    }

    override fun subscribeUi() {
        mConversationListViewModel =
            ViewModelProvider(this).get(NewestFirstConversationListViewModel::class.java)
        mConversationListViewModel.getConversationList(false, false, 0)
        mConversationListViewModel.conversationListLiveData.observe(
            viewLifecycleOwner,
            { uiConversations: List<BaseUiConversation>? ->
                if (mNewState == RecyclerView.SCROLL_STATE_IDLE) {
                    mAdapter.setDataCollection(uiConversations)
                } else {
                    delayRefresh = true
                }
            })
        mConversationListViewModel.noticeContentLiveData.observe(
            viewLifecycleOwner
        ) { noticeContent: NoticeContent ->
            if (mNoticeContainerView.visibility == View.GONE) {
                // With the notice bar hidden, each emission posts its own 4000 ms task, which
                // reads the LiveData's value at that moment rather than the emitted one.
                mHandler.postDelayed({
                    updateNoticeContent(
                        mConversationListViewModel.noticeContentLiveData.value as NoticeContent
                    )
                }, 4000)
            } else {
                updateNoticeContent(noticeContent)
            }
        }
        mConversationListViewModel.refreshEventLiveData.observe(
            viewLifecycleOwner
        ) { refreshEvent ->
            when (refreshEvent.state) {
                RefreshState.LoadFinish ->
                    mRefreshLayout?.finishLoadMore()
                RefreshState.RefreshFinish ->
                    mRefreshLayout?.finishRefresh()
                else -> {
                }
            }
        }
    }

    override fun updateNoticeContent(content: NoticeContent) {
        super.updateNoticeContent(content)

        // When the last connection status is CONN_USER_BLOCKED, the notice text set by the base
        // class is replaced with the kick message.
        val status = RongCloudManager.lastConnectionStatus
        if (status == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONN_USER_BLOCKED) {
            mNoticeContentTv.text = AppHelper.getContext().getString(R.string.RC_notice_kick)
        }
    }

    fun initViewModels() {
        mConversationListViewModel.conversationListLiveData.observe(viewLifecycleOwner) {
            // For example, the first emission of 5 items stores 5 and fetches user info. A later
            // emission of 7 only stores 7. After a refresh the flag is false, so the next emission
            // fetches again even if the size is unchanged.
            if (it.size != lastListSize || !hasLoadedList) {
                lastListSize = it.size
                if (!hasLoadedList) {
                    hasLoadedList = true
                    conversationUtil.fetchConversationUserInfo(mAdapter, 0, 20, true)
                }
            }
        }
        // This observer is bound to viewLifecycleOwner, so it ends with each view instance.
        LiveDataUtils.observe(viewLifecycleOwner, partyUserModelDelegate.micConversations) {
            headerView.setMinUserInfoList(it!!)
        }
    }
}
