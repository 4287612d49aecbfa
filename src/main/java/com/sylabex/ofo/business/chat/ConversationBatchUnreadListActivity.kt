/*
 * Data flows one way. loadUnreadConversations fills unreadConversations, and that observer stores
 * the list and asks for the users behind it. unreadUsers then fills the adapter. The stored list
 * is what the right action clears, so it always holds the latest emission, non-private
 * conversations included.
 */
package com.sylabex.ofo.business.chat

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RecyclerScreenBinding
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.viewmodels.PartyUserModel
import dagger.hilt.android.AndroidEntryPoint
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import ui.friends.ClickCallback
import ui.friends.UserListAdapter

/**
 * The unread conversations handled as one batch: the people behind the unread private conversations, a tap
 * opens that conversation, and the right action marks every listed conversation read at once
 * (ConversationCache.clearUnread) and closes the page.
 */
@AndroidEntryPoint
class ConversationBatchUnreadListActivity : Hilt_ConversationBatchUnreadListActivity(), ClickCallback {

    lateinit var binding: RecyclerScreenBinding
    val adapter = UserListAdapter(this, 2)
    val userModel: PartyUserModel by viewModels()
    /**
     * Starts empty, so tapping the right action before the first emission passes an empty list to
     * clearUnread.
     */
    private var unread: List<Conversation> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.leftImage.setOnClickListener { finish() }
        binding.rightImage.setOnClickListener {
            ConversationCache.clearUnread(unread.toMutableList())
            finish()
        }
        binding.listView.layoutManager = LinearLayoutManager(this)
        binding.listView.adapter = adapter

        LiveDataUtils.observe(this, userModel.unreadConversations) { conversations: List<Conversation> ->
            unread = conversations
            userModel.getUnreadUserInfo(conversations)
            // For example, if only group conversations are unread, the adapter is cleared and
            // llEmpty is passed to DensityUtils.show. Nothing in this class hides it again if
            // private ones appear later.
            if (conversations.none { it.conversationType == Conversation.ConversationType.PRIVATE }) {
                adapter.setList(emptyList())
                DensityUtils.show(binding.llEmpty)
            }
        }
        LiveDataUtils.observe(this, userModel.unreadUsers) { users: List<UserInfo> ->
            adapter.setList(users)
        }
        userModel.loadUnreadConversations()
    }

    /**
     * The type is ignored; every tap opens a private conversation that targets the user's
     * gened_id.
     */
    override fun onClick(item: UserInfo, type: String) {
        RouteUtils.routeToConversationActivity(this, Conversation.ConversationType.PRIVATE, item.gened_id, Bundle.EMPTY)
    }
}
