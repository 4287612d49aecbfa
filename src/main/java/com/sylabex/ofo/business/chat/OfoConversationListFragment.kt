/*
 * Shows the IM conversation list under a header of party recommendations. On view creation it
 * registers for events and reconnects the IM client if needed, installs the empty view, header and
 * scroll listeners, asks for pinned private chats, and starts the recommendation loop. subscribeUi
 * then swaps in a newest-first view model and observes its list, notice and refresh data. A reward
 * event is only stored, then checked on the next resume. onDestroyView undoes the registration,
 * the loop and the pinned-chat callback before the base class tears down the view.
 */
package com.sylabex.ofo.business.chat

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.eventbus.EventBus
import app.eventbus.Subscribe
import app.ui.binding.ItemTextPairBinding
import com.sylabex.ofo.R
import com.sylabex.ofo.business.chat.util.ChatUserInfoLoader
import com.sylabex.ofo.business.chat.views.ConversationTopRegionView
import com.sylabex.ofo.business.chat.views.TopRegionScrollListener
import com.sylabex.ofo.business.chat.viewmodels.NewestFirstConversationListViewModel
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.view.PartyRecHeaderView
import com.sylabex.party.viewmodels.PartyUserModel
import com.valdator.app.ad.events.EarnDiamondsSuccess
import dagger.hilt.android.AndroidEntryPoint
import io.rong.imkit.conversationlist.ConversationListAdapter
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel
import io.rong.imkit.model.NoticeContent
import io.rong.imkit.widget.refresh.SmartRefreshLayout
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The conversation list of the chat tab (ChatListFragment hosts it): the IM conversations under a
 * header of party recommendations and pinned chats, with an empty view, the notice bar and the
 * reward check after a rewarded ad.
 */
@AndroidEntryPoint
class OfoConversationListFragment : HiltConversationListFragment() {

    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var emptyViewBinding: ItemTextPairBinding
    var partyHeaderView: PartyRecHeaderView? = null

    /**
     * Renames the delegate's JVM getter so it does not clash with the explicit getPartyUserModel()
     * below.
     */
    @get:JvmName("partyUserModelDelegate")
    private val partyUserModel: PartyUserModel by viewModels()
    private val conversationUtil = ChatUserInfoLoader()
    /**
     * Private and set only in onConversationsLoaded, so the first user-info fetch runs once per
     * fragment instance.
     */
    private var hasLoadedList = false
    private var partyRecJob: Job? = null

    /** A rewarded ad finished while this list was showing; checked on the next resume. */
    var pendingEarnSuccess: EarnDiamondsSuccess? = null

    /**
     * Public read access to the base class's fields, for the observer and callback objects that
     * receive this fragment.
     */
    val refreshLayout: SmartRefreshLayout? get() = mRefreshLayout
    val state: Int get() = mNewState
    val adapter: ConversationListAdapter get() = mAdapter
    val noticeContainer: View get() = mNoticeContainerView
    val handler: Handler get() = mHandler
    val viewModel: ConversationListViewModel get() = mConversationListViewModel

    fun getPartyUserModel(): PartyUserModel = partyUserModel

    /** Rows that arrive while the list scrolls are shown once it stops. */
    fun markDelayRefresh() {
        delayRefresh = true
    }

    /**
     * Stores the custom adapter in mAdapter too, because the scroll listeners and the user-info
     * fetch read mAdapter.
     */
    override fun onResolveAdapter(): ConversationListAdapter {
        val adapter = CustomConversationListAdapter()
        mAdapter = adapter
        return adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        // Reconnects when either the client is disconnected or the token has not been refreshed,
        // not only when both hold.
        if (!RongCloudManager.isConnected() || !RongCloudManager.tokenRefreshed) {
            RongCloudManager.connect(LoginModel.currentUser.rongyun_token)
        }
        emptyViewBinding = ItemTextPairBinding.inflate(layoutInflater)
        setEmptyView(emptyViewBinding.root)
        conversationUtil.attachScrollListener(mList, mAdapter)

        // The cast throws ClassCastException if the layout's root is not a PartyRecHeaderView.
        val header = LayoutInflater.from(context).inflate(R.layout.view_party_rec_header, null, false) as PartyRecHeaderView
        header.partyUserModel = partyUserModel
        partyHeaderView = header
        addHeaderView(header)
        mList.addOnScrollListener(TopRegionScrollListener(header.binding.header.root as ConversationTopRegionView, mAdapter))
        // Uses partyHeaderView rather than header because onDestroyView sets the field to null.
        LiveDataUtils.observe(viewLifecycleOwner, partyUserModel.partyRecs) { partyHeaderView?.setData(it) }

        // Pinned chats: the header shows them each time they are saved; whitelisted chats are pinned.
        PinnedConversations.pendingCallback = UnreadConversationListChangeAction(this)
        // Asks only for pinned PRIVATE conversations.
        RongIMClient.getInstance().getTopConversationList(
            ConversationTopCallback(this), Conversation.ConversationType.PRIVATE
        )
        InitUserTopConfigAction(this).invoke()
        // The job is kept so onDestroyView can cancel the loop explicitly.
        partyRecJob = viewLifecycleOwner.lifecycleScope.launch { loopGetPartyRecInfo(this@OfoConversationListFragment) }
    }

    override fun subscribeUi() {
        // Replaces the view model with the newest-first one, then requests the first list before
        // the observers are attached.
        mConversationListViewModel = ViewModelProvider(this).get(NewestFirstConversationListViewModel::class.java)
        mConversationListViewModel.getConversationList(false, false, 0)
        LiveDataUtils.observe(viewLifecycleOwner, mConversationListViewModel.conversationListLiveData, NewStateObserver(this)::invoke)
        mConversationListViewModel.conversationListLiveData.observe(viewLifecycleOwner, ConversationListObserver(0, this))
        LiveDataUtils.observe(viewLifecycleOwner, mConversationListViewModel.noticeContentLiveData, NoticeContentObserver(this)::invoke)
        LiveDataUtils.observe(viewLifecycleOwner, mConversationListViewModel.refreshEventLiveData, RefreshEventObserver(this)::invoke)
    }

    public override fun updateNoticeContent(content: NoticeContent?) {
        super.updateNoticeContent(content)
    }

    @Subscribe
    fun onEarnDiamondsSuccess(event: EarnDiamondsSuccess) {
        // Only stored here; the reward check runs in onResume, so an event that arrives while
        // paused waits until the user returns.
        pendingEarnSuccess = event
    }

    override fun onResume() {
        super.onResume()
        mHandler.post(MatchGuideRunnable(this, 0))
        // Without a stored event, onResume stops after posting the match guide.
        val event = pendingEarnSuccess ?: return
        val activity = requireActivity()
        // Runs in the fragment's lifecycleScope, not the view's, with the activity captured before
        // launch.
        lifecycleScope.launch { loopCheckEarnDiamond(event, activity, this@OfoConversationListFragment) }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        partyRecJob?.cancel()
        // Clears the shared callback only while it is still an UnreadConversationListChangeAction,
        // leaving any other callback in place.
        if (PinnedConversations.pendingCallback is UnreadConversationListChangeAction) {
            PinnedConversations.pendingCallback = null
        }
        partyHeaderView = null
        // The base teardown runs last, after this fragment's cleanup.
        super.onDestroyView()
    }

    companion object {
        /** The first rows after a load fetch the user info of the visible conversations. */
        @JvmStatic
        fun onConversationsLoaded(fragment: OfoConversationListFragment, conversations: List<BaseUiConversation>) {
            // An empty load leaves the flag unset. If loads bring 0 rows and then 5, the second
            // load fetches user info with arguments 0, 20 and true.
            if (!fragment.hasLoadedList && conversations.isNotEmpty()) {
                fragment.hasLoadedList = true
                fragment.conversationUtil.fetchConversationUserInfo(fragment.mAdapter, 0, 20, true)
            }
        }

        /** Shows the view model's latest notice again, e.g. after the connection state changed. */
        @JvmStatic
        fun refreshNoticeContent(fragment: OfoConversationListFragment) {
            // The notice value may be null; it is passed on unchanged.
            fragment.updateNoticeContent(fragment.viewModel.noticeContentLiveData.value)
        }
    }
}
