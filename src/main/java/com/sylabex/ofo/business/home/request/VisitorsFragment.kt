/*
 * Shows the user's recent visitors in a grid and keeps it in step with four LiveData streams from
 * three view models. onViewCreated resets pageIndex, requests the first page, and passes each
 * recentVisitsNew answer to the list with its paging flags. A follow result updates the matching
 * row in place, and a returned pet group opens a group chat. Errors from either model clear
 * loading and show a toast.
 */
package com.sylabex.ofo.business.home.request

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.DualListBinding
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.bill.VisitorListNewBean
import com.sylabex.ofo.R
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.util.ScrollTriggerListener
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.home.viewmodels.OfoHomeModel
import com.sylabex.ofo.business.home.viewmodels.RequestModel
import com.sylabex.ofo.business.timeline.viewmodels.UserViewModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation

/**
 * The visitors tab as a two-column grid (the list form is VisitorsNewFragment, picked by the
 * visitors_list_new_v2 setting). Rows chat, like or open profiles through VisitorActionHandler; pages
 * load through MultiCallbackAdapter mode 10, which advances pageIndex.
 */
@AndroidEntryPoint
class VisitorsFragment : Hilt_VisitorsFragment() {

    /**
     * Without "by", these fields hold Lazy objects, so every use below goes through .value.
     */
    val requestModel = viewModels<RequestModel>()
    val userViewModel = viewModels<UserViewModel>()
    val ofoHomeModel = viewModels<OfoHomeModel>()

    /**
     * Reset to 1 each time the view is created, so a rebuilt view starts again from the first
     * page.
     */
    var pageIndex = 1

    /** Visitors already counted as seen (impressions are sent once each). */
    val visitorIds = mutableSetOf<String>()

    /**
     * Null until onViewCreated runs; the observers there use the local listAdapter instead.
     */
    var adapter: MultiItemAdapter? = null

    private lateinit var binding: DualListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, and the layout's root view must be an OfoListView or this
        // cast throws.
        val root = inflater.inflate(R.layout.list_view_layout, null, false) as OfoListView
        binding = DualListBinding(root, root, 3)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listAdapter = MultiItemAdapter(VisitorActionHandler(this))
        adapter = listAdapter
        val layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rightList.recyclerView.layoutManager = layoutManager
        binding.rightList.recyclerView.adapter = listAdapter
        binding.rightList.setEnableLoadMore(true)
        binding.rightList.recyclerView.addOnScrollListener(ScrollTriggerListener(5, layoutManager, this))
        binding.rightList.setLoadDataListener(MultiCallbackAdapter(this, 10))

        pageIndex = 1
        // The page number is sent as a string, "1" on this first call.
        requestModel.value.getRecentVisitListNew(pageIndex.toString())
        LiveDataUtils.observe(this, requestModel.value.recentVisitsNew) {
            // The answer's loadMore and has_more flags are handed to the list along with the
            // page's visits.
            binding.rightList.setData(it.visit_list, loadMore = it.loadMore, hasMore = it.has_more)
        }
        LiveDataUtils.observe(this, requestModel.value.errorEventAlias) {
            hideLoading()
            it.message?.let { error -> ToastUtils.showToast(error, 0, 3) }
            // An error without a message passes an empty string, and the second argument is false
            // when no rows are loaded yet, such as after a failed first page.
            binding.rightList.finishLoading(it.message ?: "", listAdapter.data.isNotEmpty())
        }
        // A like from a row marks that visitor as followed (or as a friend when it was mutual).
        LiveDataUtils.observe(this, ofoHomeModel.value.followResult) { result ->
            listAdapter.data.firstOrNull { (it as VisitorListNewBean).user_info?.user_id == result.userInfo.user_id }
                ?.let {
                    // The search above and this cast need every adapter row to be a
                    // VisitorListNewBean.
                    val visitor = it as VisitorListNewBean
                    // A mutual like sets only is_friend; any other like sets only is_followed.
                    if (result.is_friend_and_not_receive) visitor.is_friend = true else visitor.is_followed = true
                    // The whole list is redrawn because the changed row's position isn't tracked.
                    listAdapter.notifyDataSetChanged()
                }
            // Runs whether or not a matching row was found, so loading always clears.
            hideLoading()
        }
        // The chat with a visitor who has a pet opens in the group the server returns.
        LiveDataUtils.observe(this, userViewModel.value.petGroupId) { group ->
            hideLoading()
            // A static field, set before routing so the conversation screen sees it.
            OfoConversationActivity.pendingSource = "visitors"
            val bundle = Bundle()
            bundle.putSerializable("otherUserInfo", group.other_user_info)
            // Opens a GROUP conversation keyed by the returned group_id rather than a private chat
            // with the visitor.
            RouteUtils.routeToConversationActivity(requireContext(), Conversation.ConversationType.GROUP, group.group_id, bundle)
        }
        // These errors only toast; unlike list errors, they leave the list's loading state alone.
        LiveDataUtils.observe(this, userViewModel.value.errorEventAlias) {
            hideLoading()
            it.message?.let { error -> ToastUtils.showToast(error, 0, 3) }
        }
    }
}
