/*
 * Shows a two-column grid of the users the current user has liked, loaded page by page through
 * RequestModel. onViewCreated registers with the event bus, builds the adapter and list, and
 * observes four LiveData streams before it asks for the first page. Each page is handed to the
 * list, and the last user on the page is recorded. Follow results update the matching grid item.
 * Accost results open a conversation screen, and errors show a toast. The bus registration made in
 * onViewCreated is undone in onDestroyView.
 */
package com.sylabex.ofo.business.home.request

import app.language.PartyListAdapter
import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.ofo.R
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.util.ScrollTriggerListener
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.home.viewmodels.OfoHomeModel
import com.sylabex.ofo.business.home.viewmodels.RequestModel
import com.sylabex.ofo.business.login.entity.AccostInfoBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import app.context.AppHelper
import app.ui.binding.DualListBinding
import events.AccostSuccessEvent
import events.SuperLikeEvent
import io.rong.imlib.model.Conversation
import java.util.Locale
import app.eventbus.EventBus
import app.eventbus.Subscribe

class MyLikesFragment : Hilt_MyLikesFragment() {

    companion object {
        /**
         * Page index passed with the first list request in onViewCreated.
         */
        const val INITIAL_PAGE = 0
    }

    lateinit var binding: DualListBinding
    val requestModel by viewModels<RequestModel>()
    val homeModel by viewModels<OfoHomeModel>()
    var adapter: PartyListAdapter? = null
    var lastUserId: String? = null
    /**
     * Stays 0 until a non-empty page arrives.
     */
    var lastTs: Int = 0
    val pendingIds = mutableSetOf<String>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Layout whose root is a single OfoListView
        val rootView = inflater.inflate(2131559199, null, false)
            ?: throw NullPointerException("rootView")
        // Throws ClassCastException if the inflated root is not an OfoListView.
        val listView = rootView as OfoListView
        binding = DualListBinding(listView, listView, 0)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so events stop reaching this fragment
        // once its views are destroyed, and each recreated view registers again.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onAccostSuccessEvent(event: AccostSuccessEvent) {
        adapter?.let {
            if (it.data.isNotEmpty()) {
                // The first listed item ends in a NullPointerException.
                adapter!!.data.forEach { info ->
                    (info as? UserInfo)?.user_id
                    throw NullPointerException()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this tab records another page view.
        val pageEvent = Analytics.event("pv", "page_name", "friend_request", "tab", "my_likes")
        pageEvent.putString("campaign", "social")
        pageEvent.track()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)

        adapter = PartyListAdapter(MyLikesFragmentHolder(this))
        val layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rightList.recyclerView.layoutManager = layoutManager
        binding.rightList.recyclerView.adapter = adapter
        binding.rightList.setEnableLoadMore(true)
        // Lets loading continue when the first page does not fill the screen, so a short page can
        // still pull more.
        binding.rightList.setEnableLoadMoreWhenContentNotFull(true)
        binding.rightList.recyclerView.addOnScrollListener(
            ScrollTriggerListener(
                2, layoutManager, this
            )
        )

        val bridge = MultiCallbackAdapter(this, 8)
        binding.rightList.loadDataListener = bridge

        LiveDataUtils.observe(this, requestModel.myLikesResult) { list ->
            if (list.data.isNotEmpty()) {
                // Takes the last entry of the delivered page. For a 20-item page, index 19
                // supplies lastUserId and lastTs. An empty page keeps the earlier values.
                val userInfo = list.data[list.data.size - 1]
                lastUserId = userInfo.user_id
                lastTs = userInfo.ts
            }

            // The page's loadMore and hasMore flags go to the list unchanged, together with the
            // items.
            binding.rightList.setData(list.data, list.loadMore, list.hasMore)
        }

        LiveDataUtils.observe(this, requestModel.accostInfoLiveData) { bean ->
            hideLoading()
            // Throws if the LiveData delivers null.
            openConversation(bean!!)
        }

        LiveDataUtils.observe(this, requestModel.errorEventAlias) {
            hideLoading()
            // An error with no message only hides loading. Otherwise a code of -9999 picks the
            // success icon and every other code picks the error icon.
            it.message?.let { msg ->
                ToastUtils.showToast(
                    msg,
                    if (it.code == -9999) R.drawable.party_ic_toast_success else R.drawable.party_ic_toast_error,
                    2
                )
            }
        }

        LiveDataUtils.observe(this, homeModel.followResult) { followResult ->
            adapter?.let {
                if (it.data.isNotEmpty()) {
                    // Matches on user_id, and only the first matching item is updated.
                    val match = adapter!!.data.find { item -> (item as? UserInfo)?.user_id == followResult.userInfo.user_id } as UserInfo?
                    match?.let { item ->
                        if (followResult.is_friend_and_not_receive) {
                            item.is_friend = true
                        } else {
                            item.has_superlike = true
                        }
                        EventBus.getDefault().post(SuperLikeEvent(item))
                        adapter!!.notifyDataSetChanged()
                    }
                }
            }
        }

        // Requests the first page with an empty string as the second argument.
        requestModel.getMyLikesList(INITIAL_PAGE, "")
    }

    // Opens the private chat with the other user, or the group chat when the accost has one.
    private fun openConversation(bean: AccostInfoBean) {
        var type = Conversation.ConversationType.PRIVATE
        // Set on the activity class before it starts, so the new screen can read it.
        OfoConversationActivity.pendingSource = "accost_unfriend"
        val otherUserInfo = bean.other_user_info
        // With no other_user_info and no group_info, the target id is the empty string.
        var targetId = if (otherUserInfo != null) otherUserInfo.gened_id else ""
        val groupInfo = bean.group_info
        if (groupInfo != null) {
            type = Conversation.ConversationType.GROUP
            targetId = groupInfo.group_id
        }
        val context = AppHelper.getContext()
        val intent = Intent(AppHelper.getContext(), OfoConversationActivity::class.java)
        intent.putExtra("targetId", targetId)
        // Sends the type name in lower case, for example PRIVATE becomes "private".
        intent.putExtra("ConversationType", type.name.lowercase(Locale.getDefault()))
        intent.putExtra("accostBean", bean)
        intent.putExtra("isFromAccost", true)
        // Required because the activity is started from the application context rather than from
        // an activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
