/*
 * Shows pending chat requests by merging the beans already in
 * OfoConversationListTabFragment.pendingRequests with the users in
 * FriendRequestCache.pendingUsers. The fragment registers with the default EventDispatcher in
 * onViewCreated and unregisters in onDestroyView, so RequestBeanHolder events reach refreshList
 * only while the view exists. refreshList runs on view creation, on every onResume and on each
 * such event, so it runs twice on first display.
 */
package com.sylabex.ofo.business.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.context.AppHelper
import comparators.MultiComparator
import app.ui.binding.TwoListBinding
import events.EventDispatcher
import events.EventHandler
import com.google.common.reflect.s_2
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.compat.BaseCompatFragment
import com.sylabex.ofo.business.RequestBeanHolder
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.entity.ChatRequestBean
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.home.request.FriendRequestCache
import io.rong.imlib.model.Conversation

class ChatRequestListFragment : BaseCompatFragment<TwoListBinding>() {
    companion object {
        const val PAGE_TYPE_DEFAULT = 0
    }

    @JvmField
    var adapter: MultiItemAdapter? = null

    override fun onDestroyView() {
        EventDispatcher.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        GAEvent("pv").run {
            putString("page_name", "chat_list_request")
            putString("campaign", "im")
            track()
        }
        refreshList()
    }

    @EventHandler
    fun onUpdateFriendRequestEvent(event: RequestBeanHolder) {
        refreshList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventDispatcher.getDefault().register(this)
        adapter = MultiItemAdapter(s_2())
        val layoutManager = LinearLayoutManager(requireContext())
        binding.rightList.recyclerView.layoutManager = layoutManager
        binding.rightList.recyclerView.adapter = adapter
        binding.rightList.loadingEmpty?.findViewById<View>(R.id.retry)
            ?.setOnClickListener(StepClickListener(2, this))
        refreshList()
        adapter!!.o = ChatRequestClickListener(this)
        binding.rightList.setLoadDataListener(MultiCallbackAdapter(this, 5))
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): TwoListBinding {
        // The root must be an OfoListView or the cast throws ClassCastException, and the same view
        // is passed as both binding arguments.
        val itemView = inflater.inflate(R.layout.fragment_list, parent, false)
            ?: throw NullPointerException("rootView")
        return TwoListBinding(itemView as OfoListView, itemView)
    }

    fun refreshList() {
        // New beans are added to the list obtained from pendingRequests, and the find below keeps
        // a request already in that list from being added twice.
        val list: MutableList<ChatRequestBean> = OfoConversationListTabFragment.pendingRequests
        FriendRequestCache.pendingUsers?.takeIf { it.isNotEmpty() }?.let { requests ->
            for (request in requests) {
                // A group request matches by its group id, anything else by the user's gened id
                var bean = list.find { candidate -> request.user_group?.run {
                    if (is_group) {
                        if (group_id?.isNotEmpty() == true) {
                            candidate.gened_id == request.user_group!!.group_id!!
                        } else {
                            candidate.gened_id == request.gened_id
                        }
                    } else {
                        candidate.gened_id == request.gened_id
                    }
                } ?: (candidate.gened_id == request.gened_id) }
                if (bean == null) {
                    bean = ChatRequestBean(request.nicknameShow ?: "").apply {
                        // gened_id is chosen by the same rule the find uses, so a bean created
                        // here for a group request with group_id "g1" is matched by "g1" on the
                        // next refresh. Only that case sets conversationType to GROUP.
                        gened_id = if (request.user_group?.is_group == true) {
                            if (request.user_group!!.group_id.isNullOrEmpty()) {
                                request.gened_id
                            } else {
                                conversationType = Conversation.ConversationType.GROUP
                                request.user_group!!.group_id!!
                            }
                        } else {
                            request.gened_id
                        }
                        portraitUrl = request.avatar
                        // Empty strings are skipped: an empty leave_message falls through to the
                        // greeting, and an empty or null greeting falls through to the greet_me
                        // string.
                        latestMessage = request.superlike?.leave_message?.takeIf { it.isNotEmpty() }
                                ?: request.greeting?.takeIf { it.isNotEmpty() }
                                ?: AppHelper.getAppContext().getString(R.string.greet_me)
                        // ts is multiplied by 1000, so a ts of 7 is stored as 7000.
                        latestMessageSentTime = request.ts * 1000L
                        unreadMessageCount = 0
                    }
                    list.add(bean)
                }

            }
            // Sorting runs only when the cache holds at least one pending user and the list has
            // two or more items; otherwise setData gets the list in its current order.
            if (list.size > 1) {
                list.sortWith(MultiComparator(kind = 9))
            }
        }
        binding.rightList.setData(list, false, false)
    }
}
