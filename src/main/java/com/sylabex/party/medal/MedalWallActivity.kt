/*
 * Shows a medal wall: a header with the signed-in user's avatar, nickname and a horizontal row of
 * worn medals, above a three-column grid of all medals that pages in through the list view. Medal
 * pages are requested through MedalViewModel. Its listResult LiveData carries the outcome back to
 * the grid, as either data or an error, along with the loadMore and hasMore flags. The worn row is
 * filled by a separate getUserInfo call and again by the wear and unwear success handlers, which
 * pass the server's list to updateWearedMedals. The page field holds the value the sort button
 * toggles, apart from the start page that loadMedals counts from 1.
 */
package com.sylabex.party.medal

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.n_2
import app.ui.binding.MedalWallBinding
import com.didi.drouter.annotation.Router
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.bill.SpacingItemDecoration
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.Medal
import com.sylabex.ofo.util.throttleClick
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyApi
import com.sylabex.party.ranking.ToastUtils
import ui.grid.GridSpacingDecoration
import image.loadImageSimple
import views.ViewFinder

@Router(scheme = ".*", host = ".*", path = "/medal/wall")
class MedalWallActivity : Hilt_MedalWallActivity<MedalWallBinding>() {
    companion object {
        const val FIRST_PAGE = 0
    }

    /**
     * Holds 0 or 1, toggled by the sort button and sent with every list request. It is not the
     * start page.
     */
    var page = FIRST_PAGE

    private val viewModel: MedalViewModel by viewModels()

    /**
     * Built lazily on first use in onCreate and given the activity, so its cards can reach back to
     * it.
     */
    private val medalAdapter: MedalWallAdapter by lazy { MedalWallAdapter(this) }

    private val wearedAdapter: WearedMedalAdapter by lazy { WearedMedalAdapter() }

    // Binds the inflated layout's child views; a missing required view is reported by its resource name.
    override fun inflateBinding(layoutInflater: LayoutInflater): MedalWallBinding {
        val view = layoutInflater.inflate(2131558466, null, false)
        // Tracks the ID of the lookup in progress, so the exception below names the first view
        // that came back null.
        var id = 2131362082
        val avatar = ViewFinder.findView(2131362082, view) as LitCornerImageView?
        if (avatar != null) {
            id = 2131362108
            val backIv = ViewFinder.findView(2131362108, view) as ImageView?
            if (backIv != null) {
                id = 2131362473
                val headerLayout = ViewFinder.findView(2131362473, view) as ConstraintLayout?
                if (headerLayout != null) {
                    id = 2131364255
                    val listView = ViewFinder.findView(2131364255, view) as OfoListView?
                    if (listView != null) {
                        id = 2131364433
                        val nicknameTv = ViewFinder.findView(2131364433, view) as TextView?
                        if (nicknameTv != null) {
                            id = 2131364453
                            val emptyTv = ViewFinder.findView(2131364453, view) as TextView?
                            if (emptyTv != null) {
                                id = 2131365184
                                val scrollView = ViewFinder.findView(2131365184, view) as NestedScrollView?
                                if (scrollView != null) {
                                    id = 2131365325
                                    // This view and the two checked further down must exist, but
                                    // they are not kept in the binding.
                                    if (ViewFinder.findView(2131365325, view) as TextView? != null) {
                                        id = 2131365327
                                        val sortStatusIv = ViewFinder.findView(2131365327, view) as ImageView?
                                        if (sortStatusIv != null) {
                                            id = 2131365600
                                            if (ViewFinder.findView(2131365600, view) as ImageView? != null) {
                                                id = 2131365624
                                                val extraIv = ViewFinder.findView(2131365624, view) as ImageView?
                                                if (extraIv != null) {
                                                    id = 2131365637
                                                    if (ViewFinder.findView(2131365637, view) as ImageView? != null) {
                                                        id = 2131366146
                                                        val extraTv = ViewFinder.findView(2131366146, view) as TextView?
                                                        if (extraTv != null) {
                                                            id = 2131366331
                                                            val wearedRv = ViewFinder.findView(2131366331, view) as RecyclerView?
                                                            if (wearedRv != null) {
                                                                // The root view must itself be a ConstraintLayout,
                                                                // or this cast throws.
                                                                return MedalWallBinding(
                                                                    view as ConstraintLayout,
                                                                    avatar,
                                                                    backIv,
                                                                    headerLayout,
                                                                    listView,
                                                                    nicknameTv,
                                                                    emptyTv,
                                                                    scrollView,
                                                                    sortStatusIv,
                                                                    extraIv,
                                                                    extraTv,
                                                                    wearedRv,
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Worn medals scroll sideways in their own list, spaced by the decoration.
        binding.wearedRv.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.wearedRv.adapter = wearedAdapter
        binding.wearedRv.addItemDecoration(SpacingItemDecoration(12))

        // With no current user, the avatar, nickname and worn row keep their layout defaults and
        // no profile request is made.
        val currentUser = LoginModel.currentUser
        if (currentUser != null) {
            loadImageSimple(currentUser.avatar, binding.avatar)
            binding.nicknameTv.text = currentUser.nickname
            RequestHelper.request(
                lifecycleScope,
                {
                   // Fetches the profile by virtual_uid only to read its medal list.
                   RequestHelper.api.create(PartyApi::class.java).getUserInfo(
                        currentUser.virtual_uid,
                        null,
                        source = "party_mini_profile",
                    )
                },
                { user ->  user?.medalList?.let { list ->
                    updateWearedMedals(list)
                } },
                {
                    // Failures with no message are dropped silently.
                    it.message?.let { it1 -> ToastUtils.showToast(it1) }
                })
        }

        // Fills three columns per row, with 12dp and 6dp of spacing converted to pixels for the
        // decoration.
        binding.listView.recyclerView.also {
            it.adapter = medalAdapter
            it.layoutManager = GridLayoutManager(this, 3)
            it.addItemDecoration(
                GridSpacingDecoration(
                    3,
                    DensityUtils.dp2px(this, 12f),
                    DensityUtils.dp2px(this, 6f),
                )
            )
        }

        // The list view reports whether it wants the next page or a refresh, and loadMedals maps
        // that to a start page.
        binding.listView.setLoadDataListener { loadMore -> loadMedals(loadMore) }
        binding.listView.setEnableLoadMore(true)
        // Lets a short first page still trigger loading of the next one.
        binding.listView.setEnableLoadMoreWhenContentNotFull(true)

        // Switches the medal ordering and reloads from the start.
        binding.sortStatusIv.throttleClick {
            // For example, 0 becomes 1 and a second tap returns it to 0. Passing false restarts at
            // page 1, so the grid is replaced rather than appended to.
            page = if (page == FIRST_PAGE) 1 else FIRST_PAGE
            loadMedals(false)
        }

        binding.backIv.setOnClickListener { finish() }

        // The header turns solid black once the content has scrolled by any amount and is
        // transparent again at scrollY 0.
        binding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                binding.headerLayout.setBackgroundColor(
                    if (scrollY > 0) Color.BLACK else Color.TRANSPARENT
                )
            }
        )

        // First load for the grid, starting from page 1.
        loadMedals(false)

        LiveDataUtils.observeLiveData(this, viewModel.listResult) {
            if (it.error != null) {
                // The loadMore flag tells the list which kind of load failed. A null message
                // becomes an empty string.
                binding.listView.finishLoading(it.error?.message ?: "", it.loadMore)
            } else {
                // hasMore decides whether the list keeps offering further pages.
                binding.listView.setData(it.data, it.loadMore, it.hasMore)
            }
        }

        n_2.r().apply {
            setPageName("medal_page")
            campaign = "medal"
            track()
        }
    }

    // A fresh load starts at page 1; loading more continues from the view model's next page.
    fun loadMedals(loadMore: Boolean) {
        // For example, a refresh sends start 1 whatever nextPage holds, and a load-more sends the
        // view model's nextPage.
        val start = if (loadMore) viewModel.nextPage else 1
        // The same start and loadMore go to the result handler along with the sort value in page.
        viewModel.requestWithResult({ GetMedalListSuspend(viewModel, page, start)() }, GetMedalListResult(viewModel, start, loadMore), null)
    }

    fun updateWearedMedals(list: List<Medal>) {
        // An empty list hides the row with INVISIBLE, so it keeps its space, and shows the empty
        // text. The adapter is not cleared in this case.
        if (list.size == 0) {
            binding.wearedRv.visibility = View.INVISIBLE
            binding.emptyTv.visibility = View.VISIBLE
        } else {
            // A non-empty list replaces the adapter's items and swaps visibility back.
            binding.wearedRv.visibility = View.VISIBLE
            binding.emptyTv.visibility = View.INVISIBLE
            (binding.wearedRv.adapter as WearedMedalAdapter).setList(list)
        }
    }
}
