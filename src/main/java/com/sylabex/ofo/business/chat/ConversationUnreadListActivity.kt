/*
 * Same flow as the batch page, without the clear action. loadUnreadConversations feeds
 * unreadConversations, whose observer requests the users for them, and unreadUsers fills the
 * adapter. Unlike the batch page, this page never sets the empty view by hand; that is left to the
 * CardStackAdapterObserver registered on the adapter.
 */
package com.sylabex.ofo.business.chat

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cardstack.CardStackAdapterObserver
import app.ui.binding.RecyclerScreenBinding
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.viewmodels.PartyUserModel
import dagger.hilt.android.AndroidEntryPoint
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import ui.friends.ClickCallback
import ui.friends.UserListAdapter

/**
 * "View all unread" from the chat list: the people behind the unread private conversations. A tap
 * opens that conversation; an empty list shows the empty view (CardStackAdapterObserver type 1).
 */
@AndroidEntryPoint
class ConversationUnreadListActivity : Hilt_ConversationUnreadListActivity(), ClickCallback {

    /**
     * Typed Any, so any use of it needs a cast to RecyclerScreenBinding; onCreate works through
     * the local screen instead.
     */
    lateinit var binding: Any
    val adapter = UserListAdapter(this, 2)
    val userModel: PartyUserModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screen = RecyclerScreenBinding.inflate(layoutInflater)
        binding = screen
        setContentView(screen.root)
        screen.leftImage.setOnClickListener { finish() }
        screen.listView.layoutManager = LinearLayoutManager(this)
        screen.listView.adapter = adapter
        adapter.registerAdapterDataObserver(CardStackAdapterObserver(this, 1))

        // Unread conversations first, then the profiles of their private targets.
        LiveDataUtils.observe(this, userModel.unreadConversations) { conversations: List<Conversation> ->
            userModel.getUnreadUserInfo(conversations)
            // Clears earlier rows when only non-private conversations are unread, for example
            // group chats only; the registered adapter observer sees that change.
            if (conversations.none { it.conversationType == Conversation.ConversationType.PRIVATE }) {
                adapter.setList(emptyList())
            }
        }
        LiveDataUtils.observe(this, userModel.unreadUsers) { users: List<UserInfo> ->
            adapter.setList(users)
        }
        userModel.loadUnreadConversations()
    }

    /**
     * The type is ignored; each tap opens a private conversation that targets the user's gened_id.
     */
    override fun onClick(item: UserInfo, type: String) {
        RouteUtils.routeToConversationActivity(this, Conversation.ConversationType.PRIVATE, item.gened_id, Bundle.EMPTY)
    }
}
