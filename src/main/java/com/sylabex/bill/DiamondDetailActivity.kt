/*
 * Shows a paged history list filtered by a horizontal row of four type tabs. A tab tap stores the
 * tab's key in selectedType and calls loadHistory, which asks the view model for that type.
 * Results arrive on historyResult, and any result whose transactionType differs from selectedType
 * is dropped, so a late response for an earlier tab never fills the list. The footer is shown only
 * once no pages remain and the list is not empty.
 */
package com.sylabex.bill

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DiamondDetailBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.didi.drouter.annotation.Router
import com.sylabex.compat.BaseToolbar
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.util.LiveDataUtils
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

/**
 * Matches any scheme and host, as long as the path is /pay/history.
 */
@Router(scheme = ".*", host = ".*", path = "/pay/history")
class DiamondDetailActivity : Hilt_DiamondDetailActivity<DiamondDetailBinding>() {

    private val viewModel: PartyPayModel by viewModels()
    private val adapter = MultiItemAdapter(this)
    /**
     * Inflated on first use and then reused across tabs; throws NullPointerException if the layout
     * lacks tv_footer, and the cast requires a FrameLayout root.
     */
    private val footerView by lazy {
        val view = layoutInflater.inflate(R.layout.layout_diamond_detail_footer, null, false)
        if (ViewBindings.findChildViewById(view, R.id.tv_footer) as TextView? == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_footer))
        }
        view as FrameLayout
    }
    /**
     * Key of the active tab; starts as "all" but onCreate replaces it with the view model's type
     * before any load.
     */
    var selectedType: String = "all"

    /**
     * Checks list_view, toolbar and recycler_view in that order; missingId always holds the one
     * being sought, so a found list_view with no toolbar reports toolbar.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_diamond_detail, null, false)
        // id of the first child that could not be found
        var missingId = R.id.list_view
        val listView = ViewBindings.findChildViewById(view, R.id.list_view) as OfoListView?
        if (listView != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as BaseToolbar?
            if (toolbar != null) {
                missingId = R.id.recycler_view
                val recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view) as RecyclerView?
                if (recyclerView != null) {
                    return DiamondDetailBinding(view as LinearLayout, listView, toolbar, recyclerView)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setupWithActivity(this, true)
        binding.toolbar.setTitle(getString(R.string.coins_history))
        // Read before the tab adapter is built so its highlighted tab matches the first load.
        selectedType = viewModel.type

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = layoutManager
        // Converts 24dp to pixels, truncating: density 2.0 gives 48, density 1.5 gives 36.
        val spacing = (resources.displayMetrics.density * 24).toInt()
        binding.recyclerView.addItemDecoration(LeftSpaceItemDecoration(spacing))
        // First access here creates the lazy tab adapter.
        binding.recyclerView.adapter = filterAdapter
        filterAdapter.selectedType = selectedType
        filterAdapter.notifyDataSetChanged()

        binding.listView.recyclerView.adapter = adapter
        binding.listView.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.listView.loadDataListener = MultiCallbackAdapter(this, 0)
        // The transactionType check that follows discards results meant for a tab that is no
        // longer selected.
        LiveDataUtils.observe(this, viewModel.historyResult) { result ->
            if (result.transactionType != selectedType) return@observe
            // On error, finishLoading gets the message, or an empty string when there is none.
            result.error?.let {
                binding.listView.finishLoading(result.error?.message ?: "", result.loadMore)
            } ?: run {
                val successInfo = result.data
                val empty = successInfo.isEmpty()
                // For example, hasMore false with five items shows the footer; hasMore true or no
                // items hides it.
                footerView.isVisible = !result.hasMore && !empty
                if (empty) {
                    adapter.z(footerView)
                } else {
                    if (!adapter.r())
                        BaseQuickAdapter.A(adapter, footerView)
                }
                binding.listView.setData(successInfo, result.loadMore, result.hasMore)
                // Only a first-page result jumps to the top, so loading more pages keeps the
                // scroll position.
                if (!result.loadMore)
                    scrollToTop(this)
            }
        }
        loadHistory(selectedType, false)
        GAEvent("pv").send("page_name" to "coins_details", "campaign" to "recharge")
    }

    /**
     * Tapping the current tab only scrolls to top. Another tab clears the list, shows loading, and
     * updates selectedType before loading so the observer accepts its result.
     */
    private val filterAdapter by lazy {
        val data = listOf("all" to getString(R.string.all), "income" to getString(R.string.coins_income), "expenditure" to getString(R.string.coins_expend), "recharge" to getString(R.string.add_coins))
        TabAdapter(data) { type, title ->
            if (type == selectedType) scrollToTop(this) else {
                binding.listView.recyclerView.stopScroll()
                adapter.C(mutableListOf())
                adapter.z(footerView)
                binding.listView.listLoadingEmptyView?.showLoading()
                selectedType = type
                loadHistory(type, false)
                GAEvent("click").pageName("coins_detail").pageElement(title).campaign("party").track()
            }
        }
    }

    /**
     * With refresh false, load-more is turned off until a result comes back, and the footer call
     * runs before the request.
     */
    fun loadHistory(type: String, refresh: Boolean) {
        if (!refresh) {
            adapter.z(footerView)
            binding.listView.binding.refreshLayout.setEnableLoadMore(false)
        }
        viewModel.getHistory(type, refresh)
    }

    companion object {
        @JvmStatic
        fun scrollToTop(activity: DiamondDetailActivity) {
            // Returns without scrolling when the list has no LinearLayoutManager or item 0 is
            // already fully visible.
            val layoutManager = activity.binding.listView.recyclerView.layoutManager as? LinearLayoutManager ?: return
            if (layoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
                activity.binding.listView.recyclerView.run {
                    // Stopping the fling first keeps it from carrying the list away again after
                    // the jump.
                    stopScroll()
                    scrollToPosition(0)
                }
            }

        }
    }
}
