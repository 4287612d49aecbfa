/*
 * Wraps a pull-to-refresh list in a FrameLayout that also hosts a swappable empty/loading view,
 * and drives both from one page-loading flow. Attributes are read at construction, and the refresh
 * layout, list and empty view are built in onFinishInflate. Binding-dependent members need that
 * step to have run first. A refresh or retry asks the listener for the first page. The caller then
 * reports results through onSuccess/setData or finishLoading. Those update the adapter, close the
 * refresh or load-more gesture and toggle the empty, error or loading parts.
 */
package com.sylabex.ofo.business.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import binding.OfoListBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.shimmer.ShimmerFrameLayout
import com.sylabex.ofo.R

class OfoListView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * A page loader in the shape the party list screens write it: loadData gets what
     * onLoadingChanged gets (false for the first page, true for the next).
     */
    fun interface LoadDataListener : LoadingListener {
        fun loadData(showLoading: Boolean)

        /**
         * Routes the LoadingListener callback to loadData, so a single-lambda listener satisfies
         * the wider interface.
         */
        override fun onLoadingChanged(loading: Boolean) = loadData(loading)
    }

    var loadDataListener: LoadingListener? = null
        /**
         * Renames the generated setter so it does not clash on the JVM with the explicit
         * setLoadDataListener below, which has the same signature.
         */
        @JvmName("assignLoadDataListener") set

    /** Sets who loads the pages: called with false for the first page, true for the next. */
    fun setLoadDataListener(listener: LoadingListener?) {
        loadDataListener = listener
    }

    lateinit var binding: OfoListBinding

    var loadingEmpty: View? = null

    var emptyLayoutId: Int

    var nestedScroll: Boolean = true

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.OfoListView)
        // Index 0 of the styleable is the empty-view layout, falling back to the built-in
        // loading/empty layout.
        emptyLayoutId = array.getResourceId(0, R.layout.b_ofo_list_loading_empty_layout)
        nestedScroll = array.getBoolean(1, true)
        // TypedArray must be recycled once read; both values are already copied into fields.
        array.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor nothing is built, so binding stays uninitialized and
        // binding-dependent members would throw there.
        if (isInEditMode) {
            return
        }
        // Inflated without attaching and then added, so the refresh layout is the first child and
        // sits beneath the empty view added later.
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.binding_layout_list_refresh_view, this, false)
        addView(inflate)
        val view: OfoListBinding = OfoListBinding.bind(inflate)
        this.binding = view
        val inflate2 =
            LayoutInflater.from(context).inflate(R.layout.b_ofo_list_loading_header, null)
        // The header is installed only when the inflated root is a RefreshHeaderView; otherwise
        // the refresh layout keeps its default.
        if (inflate2 is RefreshHeaderView) {
            binding.refreshLayout.setRefreshHeader(inflate2)
        }
        binding.refreshLayout.setNestedScrollingEnabled(nestedScroll)
        binding.refreshLayout.setOnRefreshListener(OfoListViewRefreshListener(this))
        binding.refreshLayout.setOnLoadMoreListener(OfoListViewRefreshListener(this))
        // Load-more stays off while the list does not fill the screen.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        binding.recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER)

        inflateEmptyView()
    }

    private fun inflateEmptyView() {
        // Drops any earlier empty view so repeated setEmptyView calls do not stack views.
        loadingEmpty?.let { removeView(it) }
        loadingEmpty = LayoutInflater.from(context).inflate(emptyLayoutId, null)
        loadingEmpty?.let {
            addView(it)
            // A plain custom layout starts hidden and is shown only by updateEmptyState;
            // ListLoadingEmptyView stays visible as the initial loading state.
            if (it !is ListLoadingEmptyView) {
                it.visibility = GONE
            }
            // The empty view's retry runs the same first-page request as pull-to-refresh.
            listLoadingEmptyView?.setOnLoadListener {
                refresh()
            }
        }
    }

    val recyclerView: RecyclerView
        get() = binding.recyclerView

    fun <T> onSuccess(data: List<T>, loadMore: Boolean, finish: Boolean) {
        val adapter = recyclerView.adapter
        if (adapter is BaseQuickAdapter<*, *>) {
            @Suppress("UNCHECKED_CAST")
            val quickAdapter = adapter as BaseQuickAdapter<T, BaseViewHolder>
            if (loadMore) {
                // loadMore picks e, otherwise C, each given a new mutable copy of data; adapters
                // that are not BaseQuickAdapter are left untouched.
                quickAdapter.e(data.toMutableList())
            } else {
                quickAdapter.C(data.toMutableList())
            }
        }
        if (loadMore) {
            // setData passes hasMore as finish, so true keeps the no-more-data flag off and
            // load-more enabled, e.g. hasMore=false marks no more data and disables load-more.
            binding.refreshLayout.finishLoadMore(500, true, !finish)
        } else {
            // Only a first-page result re-evaluates the empty state; appended pages never do.
            updateEmptyState("", false)
            binding.refreshLayout.finishRefresh()
        }
        setEnableLoadMore(finish)
    }

    fun setEnableLoadMore(enabled: Boolean) {
        binding.refreshLayout.setEnableLoadMore(enabled)
    }

    fun setEnableRefresh(enabled: Boolean) {
        binding.refreshLayout.setEnableRefresh(enabled)
    }

    fun stopLoading() {
        listLoadingEmptyView?.let {
            it.loadingView?.stopAnimation()
            it.loadingView?.visibility = GONE
        }
        // Repeats the same hiding step once more after the messages already queued on this view
        // run.
        post {
            listLoadingEmptyView?.let {
                it.loadingView?.stopAnimation()
                it.loadingView?.visibility = GONE
            }
        }
    }

    /**
     * Ends the pending refresh or load-more; on failure shows [message] in the error view.
     */
    fun finishLoading(message: String, success: Boolean) {
        if (success) {
            // Success finishes with no delay and marks no more data only when the adapter holds
            // nothing.
            binding.refreshLayout.finishLoadMore(0, false, isAdapterEmpty())
        } else {
            binding.refreshLayout.finishRefresh()
        }
        if (!success) {
            // A failure shows the message in the error view, or toggles a custom empty view by
            // adapter emptiness.
            updateEmptyState(message, true)
        }
    }

    /**
     * if error, show error view. otherwise show empty view
     */
    private fun updateEmptyState(message: String, error: Boolean) {
        val empty = isAdapterEmpty()
        if (listLoadingEmptyView != null) {
            // The error branch leaves loadingView and dataView as they are.
            if (error) {
                listLoadingEmptyView?.let {
                    it.shimmerView?.visibility = GONE
                    it.hintTextView?.text = message
                    it.errorView?.visibility = View.VISIBLE
                }

            } else {
                listLoadingEmptyView?.let {
                    it.dataView?.visibility = View.GONE
                    it.loadingView?.stopAnimation()
                    it.loadingView?.visibility = GONE
                    it.emptyStateView?.visibility = if (empty) View.VISIBLE else View.GONE
                    if (it.shimmerView is ShimmerFrameLayout) {
                        (it.shimmerView as ShimmerFrameLayout).stopShimmer()
                    }
                }
            }
        } else {
            // A custom empty layout has no sub-parts, so it is simply visible exactly when the
            // adapter is empty.
            loadingEmpty?.visibility = if (empty) View.VISIBLE else View.GONE
        }
    }

    /**
     * @return true if the adapter is empty
     */
    fun isAdapterEmpty(): Boolean {
        (recyclerView.adapter as? BaseQuickAdapter<*, *>)?.let {
            // A quick adapter is judged by its j collection; any other adapter by itemCount, which
            // requires an adapter to be set.
            return it.j.isEmpty()
        }
        return recyclerView.adapter?.itemCount!! <= 0
    }

    /** The empty/loading view when it is the list's own ListLoadingEmptyView, else null. */
    val listLoadingEmptyView: ListLoadingEmptyView?
        get() = if (loadingEmpty is ListLoadingEmptyView) {
            // loadingEmpty is a mutable property, so the type check cannot smart-cast and an
            // explicit cast is needed.
            loadingEmpty as ListLoadingEmptyView
        } else {
            null
        }

    fun setEmptyView(layoutId: Int) {
        this.emptyLayoutId = layoutId
        inflateEmptyView()
    }

    fun setEmptyViewResource(resId: Int) {
        listLoadingEmptyView?.setEmptyImage(resId)
    }

    fun setEmptyViewText(text: String) {
        listLoadingEmptyView?.setEmptyText(text)
    }

    fun setEmptyViewMarginTop(top: Int) {
        // Works only when emptyImageView exists and has RelativeLayout params; otherwise nothing
        // changes.
        val emptyImageView: View? = loadingEmpty?.findViewById(R.id.emptyImageView)
        var marginLayoutParams: ViewGroup.MarginLayoutParams? =
            emptyImageView?.layoutParams as? RelativeLayout.LayoutParams
        marginLayoutParams?.topMargin = top
        marginLayoutParams?.let {
            emptyImageView?.layoutParams = it
        }
    }

    /** Hands a page of results to the list: loadMore appends, hasMore keeps load-more on. */
    fun <T> setData(data: List<T>, loadMore: Boolean, hasMore: Boolean) = onSuccess(data, loadMore, hasMore)

    fun setRefreshEnabled(enabled: Boolean) = setEnableRefresh(enabled)

    fun refresh() {
        // false requests the first page; the same call backs the empty view's retry.
        loadDataListener?.onLoadingChanged(false)
    }

    fun setEnableLoadMoreWhenContentNotFull(loadMore: Boolean) {
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(loadMore)
    }

}
