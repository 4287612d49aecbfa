/*
 * Shows the user's friends in a refreshable list and, when the view model delivers a group
 * conversation, fills the Rong IM caches and opens that group chat. onViewCreated registers with
 * EventBus, attaches observers for the friend list, the group data and errors, and then picks one
 * of two adapters from a remote config flag. The unfriend and block handlers remove the matching
 * user from whichever adapter was created. The EventBus registration lasts from onViewCreated to
 * onDestroyView, so the handlers only touch the list while the view exists. onResume logs a
 * page-view event each time the page becomes visible.
 */
package com.sylabex.ofo.business.timeline.friends

import ui.friends.UserListAdapter
import analytics.Analytics
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.R
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.timeline.viewmodels.UserViewModel
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.observe
import com.sylabex.compat.BaseCompatFragment
import com.sylabex.party.ranking.ToastUtils
import app.ui.binding.ListViewBinding
import events.BlockUserEvent
import events.UnfriendEvent
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.userinfo.model.GroupUserInfo
import app.eventbus.EventBus
import app.eventbus.Subscribe
import app.dispatch.ActionRunnable

/**
 * 朋友列表的页面
 */
class FriendListFragment : HiltFriendListFragment<ListViewBinding>() {
    /**
     * Scoped to this fragment by the viewModels delegate, so it outlives view recreation as long
     * as the fragment itself lives.
     */
    val viewModel by viewModels<UserViewModel>()
    /**
     * Only one of these two adapters is ever created, chosen by the chat_list_match flag, and the
     * other stays null; this is why every handler reaches them through safe calls.
     */
    private var friendAdapter: UserListAdapter? = null
    private var matchFriendAdapter: UserListAdapter? = null

    companion object{
        private const val DEFAULT_VALUE = 0
    }



    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ListViewBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unregistered in onDestroyView, so the handlers below keep receiving events until then.
        EventBus.getDefault().register(this)

        observe(viewModel.friendList){ listResult ->
            if (listResult.data.isNotEmpty()) {
                val lastUser = listResult.data[listResult.data.size - 1]
            }
            // The page's rows go to the list view together with its loadMore and hasMore flags,
            // unchanged.
            binding.listView.setData(listResult.data, listResult.loadMore, listResult.hasMore)
        }
        // All caches are refreshed before the route call at the end, so they are already filled
        // when the group conversation screen opens.
        observe(viewModel.petGroupId){ data ->
            hideLoading()
            //更新群聊用户信息
            val group = io.rong.imlib.model.Group(
                data.group_id,
                data.other_user_info.nicknameShow,
                Uri.parse(data.other_user_info.avatar ?: "")
            )
            // The other user's full info, serialized with toJson2, travels as the group's extra,
            // and the same JSON is reused as the extra for that user's member and user entries.
            val groupJson: String = JsonUtils.toJson2(data.other_user_info)
            group.extra=groupJson
            RongUserInfoManager.getInstance().refreshGroupInfoCache(group)
            //刷新群的个人信息
            RongUserInfoManager.getInstance().refreshGroupUserInfoCache(
                GroupUserInfo(data.group_id,data.other_user_info.gened_id,data.other_user_info.nicknameShow,JsonUtils.toJson2(data.other_user_info)))
            //刷新个人信息
            RongUserInfoManager.getInstance().refreshUserInfoCache(
                io.rong.imlib.model.UserInfo(data.other_user_info.gened_id, data.other_user_info.nickname, Uri .parse(data.other_user_info.avatar ?: "") )
                    .apply { extra = JsonUtils.toJson2(data.other_user_info); }
            )
            //刷新自己的群聊信息
            RongUserInfoManager.getInstance().refreshGroupUserInfoCache(
                GroupUserInfo(data.group_id,LoginModel.currentUser.gened_id,LoginModel.currentUser.nickname,JsonUtils.toJson2(LoginModel.currentUser)))
            //刷新自己的个人信息
            RongUserInfoManager.getInstance().refreshUserInfoCache(
                io.rong.imlib.model.UserInfo(LoginModel.currentUser.gened_id, LoginModel.currentUser.nickname, Uri .parse(LoginModel.currentUser.avatar ?: "") )
                    .apply { extra = JsonUtils.toJson2(LoginModel.currentUser); }
            )
            //更新宠物群信息
            if (!data.pet_infos?.get(data.group_id).isNullOrEmpty()) {
                // The isNullOrEmpty check above covers a null pet_infos map, a missing group key
                // and an empty list, which is what keeps this !! from throwing.
                for(petInfo in data.pet_infos?.get(data.group_id)!!){
                    RongUserInfoManager.getInstance().refreshGroupUserInfoCache(
                        GroupUserInfo(data.group_id,petInfo.gened_id,petInfo.nickname,JsonUtils.toJson2(petInfo)))
                    RongUserInfoManager.getInstance().refreshUserInfoCache(
                        io.rong.imlib.model.UserInfo(petInfo.gened_id, petInfo.nickname, Uri .parse(petInfo.avatar ?: "") )
                            .apply { extra = JsonUtils.toJson2(petInfo); } )
                }
            }
            // Written to the activity's shared field right before routing, so it applies to the
            // conversation opened here.
            OfoConversationActivity.pendingSource = "contact"
            //跳转
            io.rong.imkit.utils.RouteUtils.routeToConversationActivity(requireContext(),
                io.rong.imlib.model.Conversation.ConversationType.GROUP,
                data.group_id,
                Bundle().apply {
                    // The other user's info object is handed to the conversation screen as a
                    // Serializable under this key.
                    putSerializable("otherUserInfo",data.other_user_info)
                })
        }
        observe(viewModel.errorEventAlias){
            hideLoading()
            it.message?.apply {
                // A toast appears only when the error has a message; code -9999 selects the first
                // string resource and any other code selects the second.
                ToastUtils.showToast(this,if (it.code==-9999) 2131690911 else 2131690912,2)
            }
        }
        binding.listView.setRefreshEnabled(true)
        binding.listView.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.listView.setEmptyViewText(getString(R.string.chat_list_empty))
        binding.listView.setEmptyViewResource(R.drawable.list_empty_timeline)
        //显示匹配好友还是好友
        if(ConfigValues.getBoolean("chat_list_match", false)){
            matchFriendAdapter = UserListAdapter(FriendListContactClickCallback(this), 2)
            binding.listView.recyclerView.adapter = matchFriendAdapter
        }else{
            friendAdapter = UserListAdapter(FriendListClickCallback(this), 1)
            binding.listView.recyclerView.adapter = friendAdapter
        }
        binding.listView.setLoadDataListener(MultiCallbackAdapter(this, 13))
        // A delay of 0 still queues the runnable, so it runs after onViewCreated has returned and
        // the list is fully set up.
        binding.listView.postDelayed(ActionRunnable(this, 10), 0)
    }


    @Subscribe
    fun onUnfriendSuccess(event: UnfriendEvent) {
        // find returns only the first user whose user_id matches, and remove drops only that one;
        // if the same id were listed twice, one entry would stay. The whole list is then redrawn
        // through notifyDataSetChanged.
        friendAdapter?.data?.find { it.user_id == event.userId }?.also{ userInfo ->
            friendAdapter?.data?.remove(userInfo)
            friendAdapter?.notifyDataSetChanged()
        }
        matchFriendAdapter?.data?.find { it.user_id == event.userId }?.also{User->
            matchFriendAdapter?.data?.remove(User)
            matchFriendAdapter?.notifyDataSetChanged()
        }
    }

    @Subscribe
    fun onBlockUserSuccess(event: BlockUserEvent) {
        // Blocking someone removes them from the list in exactly the same way as unfriending them.
        friendAdapter?.data?.find { it.user_id == event.userId }?.also{ userInfo ->
            friendAdapter?.data?.remove(userInfo)
            friendAdapter?.notifyDataSetChanged()
        }
        matchFriendAdapter?.data?.find { it.user_id == event.userId }?.also{User->
            matchFriendAdapter?.data?.remove(User)
            matchFriendAdapter?.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // A "source" of by_push is added only when the hosting activity's intent has a "from"
        // extra equal to "notificationClick"; in every other case that key is left out.
        val map1 = Analytics.create("pv", "page_name", "contact", "refer_page_name", "chat_list").apply {
            putString("type", "reality")
            putString("campaign", "im")
            val source = activity?.intent?.getStringExtra("from")
            if (source == "notificationClick")
                putString("source", "by_push")
        }
        map1.track()
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // This undoes the registration made in onViewCreated, so no event reaches the adapters
        // after the view has been destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
