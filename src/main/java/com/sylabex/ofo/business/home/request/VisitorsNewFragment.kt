/*
 * Shows the recent-visitor list in the right-hand list of a dual-list layout, with paging and a
 * footer row. onCreateView builds the binding, and onViewCreated then wires the adapter, scrolling
 * and load-more, and requests page "1". From then on, LiveData observers on three fragment-scoped
 * view models drive the screen. Visit results fill the list and toggle the footer; follow results
 * change one row's flags; a group result fills the chat user caches and then opens a group
 * conversation. Error events from any of the three models clear the loading state and show a
 * toast.
 */
package com.sylabex.ofo.business.home.request

import analytics.Analytics
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.bill.VisitorListNewBean
import com.sylabex.ofo.R
import com.sylabex.ofo.business.ConversationCache
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.util.ScrollTriggerListener
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.home.adapter.VisitorListAdapter
import com.sylabex.ofo.business.home.viewmodels.OfoHomeModel
import com.sylabex.ofo.business.home.viewmodels.RequestModel
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.timeline.viewmodels.UserViewModel
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.DualListBinding
import app.ui.binding.ItemRowBinding
import eventbus.EventDispatcher
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.userinfo.model.GroupUserInfo
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group
import io.rong.imlib.model.UserInfo

@AndroidEntryPoint
class VisitorsNewFragment : Hilt_VisitorsNewFragment() {
    /**
     * Each of the three models is scoped to this fragment instance by viewModels(), so the
     * observers below only see data requested through this fragment.
     */
    val requestViewModel: RequestModel by viewModels()
    val userViewModel: UserViewModel by viewModels()
    val homeViewModel: OfoHomeModel by viewModels()

    var page: Int = 1

    val pendingIds = mutableSetOf<String>()

    /**
     * Stays null until onViewCreated; the observers reach it with safe calls, but the footer setup
     * uses !! and relies on the assignment just before it.
     */
    var adapter: VisitorListAdapter? = null

    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException,
     * so onViewCreated depends on the framework calling onCreateView first.
     */
    private lateinit var binding: DualListBinding

    private lateinit var footerBinding: ItemRowBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast throws ClassCastException if the inflated root is not an OfoListView.
        val root = (inflater.inflate(R.layout.list_view_layout, null, false)
            ?: throw NullPointerException("rootView")) as OfoListView
        binding = DualListBinding(root, root, 3)
        return binding.root
    }

    /**
     * The page view is reported on every resume, so returning to this tab counts as a new view.
     */
    override fun onResume() {
        super.onResume()
        Analytics.report(
            Analytics.newEvent(
                "pv", "page_name", "friend_request", "refer_page_name", "home"
            ), "tab", "visitors", "campaign", "social"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listener = VisitorsListener(this)
        // 2131559240: visitor item layout
        adapter = VisitorListAdapter(2131559240, null).also { it.listener = listener }
        val layoutManager = LinearLayoutManager(requireContext())
        binding.rightList.recyclerView.layoutManager = layoutManager
        binding.rightList.recyclerView.adapter = adapter
        // Load-more is allowed even when the content does not fill the screen, so a short first
        // page can still ask for the next one.
        binding.rightList.setEnableLoadMore(true)
        binding.rightList.setEnableLoadMoreWhenContentNotFull(true)
        binding.rightList.recyclerView.addOnScrollListener(
            ScrollTriggerListener(
                6, layoutManager, this
            )
        )
        binding.rightList.setLoadDataListener(MultiCallbackAdapter(this, 11))
        // Hidden at first; only the visit-list observer makes it visible.
        footerBinding = ItemRowBinding.inflateAltItem(LayoutInflater.from(requireContext()))
        footerBinding.label.text = getString(R.string.two_row_video_and_photograph)
        footerBinding.footerLl.visibility = View.GONE
        binding.leftList.setEmptyViewResource(R.drawable.players_and_bound_vertical_guideline)
        binding.leftList.setEmptyViewText(getString(R.string.two_row_text_and_icon))
        adapter!!.f(footerBinding.root, -1, 1)

        requestViewModel.getRecentVisitListNew("1")
        LiveDataUtils.observe(this, requestViewModel.recentVisitsNew) {
            // Posted for every visit-list result, including load-more pages.
            EventDispatcher.getDefault().post(ConversationCache())
            val list = it.visit_list
            val clear = it.loadMore
            val hasMore = it.has_more
            // The bean's loadMore and has_more flags are passed straight through to the list.
            binding.rightList.setData(
                list, loadMore = clear, hasMore = hasMore
            )
            // The footer shows only on the last page and only when adapter?.j has items. For
            // example, has_more=false with an empty result keeps it hidden.
            if (hasMore) {
                footerBinding.footerLl.visibility = View.GONE
            } else {
                footerBinding.footerLl.visibility = if (adapter?.j.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
        LiveDataUtils.observe(this, requestViewModel.errorEventAlias) {
            hideLoading()

            it.message?.let { error ->
                ToastUtils.showToast(error, if (it.code == -9999) R.drawable.obtain_layout_includes else R.drawable.player_holder_layout, 2)
            }
            // The message falls back to an empty string, and the second argument is true only when
            // adapter?.j is non-empty.
            binding.rightList.finishLoading(it.message ?: "", adapter?.j.isNullOrEmpty().not())
        }

        // Every cache entry (group, other user, current user, pets) is refreshed before the route
        // call at the end, so they are in place when the conversation screen is opened.
        LiveDataUtils.observe(this, userViewModel.petGroupId) { group ->
            hideLoading()
            // A null avatar becomes Uri.parse(""), not a null Uri.
            val group1 = Group(group.group_id, group.other_user_info.nicknameShow, Uri.parse(group.other_user_info.avatar ?: ""))
            group1.extra = JsonUtils.toJson2(group.other_user_info)
            RongUserInfoManager.getInstance().refreshGroupInfoCache(group1)
            RongUserInfoManager.getInstance().refreshGroupUserInfoCache(
                GroupUserInfo(
                    group.group_id, group.other_user_info.gened_id, group.other_user_info.nicknameShow, JsonUtils.toJson2(group.other_user_info)
                )
            )
            RongUserInfoManager.getInstance().refreshUserInfoCache(
                UserInfo(
                    group.other_user_info.gened_id, group.other_user_info.nickname, Uri.parse(group.other_user_info.avatar ?: "")
                ).apply { extra = JsonUtils.toJson2(group.other_user_info) })
            RongUserInfoManager.getInstance().refreshGroupUserInfoCache(
                GroupUserInfo(
                    group.group_id, LoginModel.currentUser.gened_id, LoginModel.currentUser.nickname, JsonUtils.toJson2(
                        LoginModel.currentUser
                    )
                )
            )
            RongUserInfoManager.getInstance().refreshUserInfoCache(
                UserInfo(
                    LoginModel.currentUser.gened_id, LoginModel.currentUser.nickname, Uri.parse(LoginModel.currentUser.avatar ?: "")
                ).apply { extra = JsonUtils.toJson2(LoginModel.currentUser) })
            // Pets are looked up by this group's id; a null map, a missing key or an empty list
            // skips the loop.
            group.pet_infos?.get(group.group_id)?.takeUnless { it.isNullOrEmpty() }?.forEach {
                RongUserInfoManager.getInstance().refreshGroupUserInfoCache(
                    GroupUserInfo(
                        group.group_id, it.gened_id, it.nickname, JsonUtils.toJson2(it)
                    )
                )
                RongUserInfoManager.getInstance().refreshUserInfoCache(
                    UserInfo(
                        it.gened_id, it.nickname, Uri.parse(it.avatar ?: "")
                    ).apply { extra = JsonUtils.toJson2(it) })
            }
            // Set before routing, so the value is already on the class when the conversation is
            // started.
            OfoConversationActivity.pendingSource = "visitors"
            val bundle = Bundle()
            bundle.putSerializable("otherUserInfo", group.other_user_info)
            RouteUtils.routeToConversationActivity(
                requireContext(), Conversation.ConversationType.GROUP, group.group_id, bundle
            )
        }
        LiveDataUtils.observe(this, userViewModel.errorEventAlias) {
            hideLoading()
            it.message?.let { error ->
                ToastUtils.showToast(error, if (it.code == -9999) R.drawable.obtain_layout_includes else R.drawable.player_holder_layout, 2)
            }
        }

        LiveDataUtils.observe(this, homeViewModel.followResult) {
            // The row is matched by user_id; the cast throws ClassCastException if an element is
            // not a VisitorListNewBean. When no row matches, nothing is redrawn, but loading is
            // still hidden.
            adapter?.j?.find { v -> (v as VisitorListNewBean).user_info?.user_id == it.userInfo.user_id }
                ?.let { v ->
                    if (it.is_friend_and_not_receive) {
                        (v as VisitorListNewBean).is_friend = true
                    } else {
                        (v as VisitorListNewBean).is_followed = true
                    }
                    // Redraws every row, not only the changed one.
                    adapter?.notifyDataSetChanged()
                }
            hideLoading()
        }
        LiveDataUtils.observe(this, homeViewModel.errorEventAlias) {
            hideLoading()
            it.message?.let { error ->
                ToastUtils.showToast(error, if (it.code == -9999) R.drawable.obtain_layout_includes else R.drawable.player_holder_layout, 2)
            }
        }

    }

    companion object {
        const val DEFAULT_SOURCE = 0
    }

}
