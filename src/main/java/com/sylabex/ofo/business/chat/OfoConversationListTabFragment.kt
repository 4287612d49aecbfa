package com.sylabex.ofo.business.chat

import android.os.Bundle
import android.view.View
import app.eventbus.EventBus
import app.eventbus.Subscribe
import app.ui.binding.ItemTextPairBinding
import com.sylabex.ofo.business.chat.entity.ChatRequestBean
import com.sylabex.ofo.business.chat.util.ChatUserInfoLoader
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.view.PartyRecHeaderView
import com.valdator.app.ad.events.EarnDiamondsSuccess
import dagger.hilt.android.AndroidEntryPoint
import io.rong.imkit.conversationlist.ConversationListAdapter
import io.rong.imlib.RongIMClient

/**
 * The conversations page of ChatTabsFragment (the other page lists chat requests). An empty list
 * shows an empty view whose button leads to the home tab.
 */
@AndroidEntryPoint
class OfoConversationListTabFragment : HiltConversationListTabFragment() {

    lateinit var emptyViewBinding: ItemTextPairBinding
    /** This page has no party header; the list callbacks treat null as "none". */
    var partyHeaderView: PartyRecHeaderView? = null
    /** Set once the rewarded ad was started from this page, until its reward event arrives. */
    var awaitingEarnEvent = false

    private val conversationUtil = ChatUserInfoLoader()

    override fun onResolveAdapter(): ConversationListAdapter {
        val adapter = CustomConversationListAdapter()
        mAdapter = adapter
        return adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        if (!RongCloudManager.isConnected() || !RongCloudManager.tokenRefreshed) {
            RongCloudManager.connect(LoginModel.currentUser.rongyun_token)
        }
        emptyViewBinding = ItemTextPairBinding.inflate(layoutInflater)
        emptyViewBinding.root.setOnClickListener(ConversationListClickListener(this, 0))
        setEmptyView(emptyViewBinding.root)
        conversationUtil.attachScrollListener(mList, mAdapter)
        RongIMClient.getInstance().getConversationList(ConversationListCallback(this))
    }

    @Subscribe
    fun onEarnDiamondsSuccess(event: EarnDiamondsSuccess) {
        awaitingEarnEvent = false
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    companion object {
        /** Chat requests shown by ChatRequestListFragment; each request is added once. */
        @JvmStatic
        val pendingRequests: MutableList<ChatRequestBean> = ArrayList()
    }
}
