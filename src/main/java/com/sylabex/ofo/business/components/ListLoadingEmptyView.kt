/*
 * Wraps a list screen's child views for data, a shimmer placeholder, an empty state, an error
 * state and a loading animation, all looked up by ID once inflation finishes. Every reference is
 * nullable, so a layout lacking any of these IDs still inflates, and calls on the missing part do
 * nothing. Inflation starts the shimmer and the pink loading animation right away, and showLoading
 * returns to that state later. Tapping the retry view reports to the registered LoadingListener.
 */
package com.sylabex.ofo.business.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.facebook.shimmer.ShimmerFrameLayout
import com.sylabex.ofo.R

class ListLoadingEmptyView : RelativeLayout {

    private var retryView: View? = null
    var dataView: View? = null
    var emptyStateView: View? = null
    private var emptyTextView: TextView? = null
    private var emptyImageView: ImageView? = null
    var shimmerView: View? = null
    var errorView: View? = null
    var loadingView: LoadingView? = null
    var loadListener: LoadingListener? = null
    var hintTextView: TextView? = null

    fun setOnLoadListener(onLoadDataListener: LoadingListener) {
        loadListener = onLoadDataListener
    }

    constructor(context: Context?, attr: AttributeSet?) : super(context, attr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        loadingView = findViewById(R.id.listLoadingView)
        retryView = findViewById(R.id.tvErrorRetry)
        dataView = findViewById(R.id.dataView)
        emptyStateView = findViewById(R.id.emptyStateView)
        emptyTextView = findViewById(R.id.emptyTextView)
        emptyImageView = findViewById(R.id.emptyImageView)
        shimmerView = findViewById(R.id.loadingShimmerView)
        hintTextView = findViewById(R.id.hintTextView)
        errorView = findViewById(R.id.errorStateView)
        // In the layout editor the lookups still run, but no animation or click listener is set
        // up.
        if (isInEditMode) return

        // startShimmer applies only when the placeholder is a ShimmerFrameLayout; any other view
        // is left as it is.
        when (shimmerView) {
            is ShimmerFrameLayout -> {
                (shimmerView as ShimmerFrameLayout).startShimmer()
            }
            else -> {}
        }
        loadingView?.showPinkLoading()

        retryView?.setOnClickListener {
            // The listener is read at click time, so one set after inflation is still called, and
            // with none set the tap does nothing.
            loadListener?.onLoadingChanged(false)
        }
    }

    fun showLoading() {
        // The data container stays visible under the shimmer, while the empty and error views are
        // hidden.
        dataView?.isVisible = true
        shimmerView?.isVisible = true
        emptyStateView?.isVisible = false
        errorView?.isVisible = false
        loadingView?.showPinkLoading()
        when (shimmerView) {
            is ShimmerFrameLayout -> {
                (shimmerView as ShimmerFrameLayout).startShimmer()
            }
            else -> {}
        }
    }

    fun setEmptyImage(resId: Int) {
        emptyImageView?.setImageResource(resId)
    }

    fun setEmptyText(emptyText: String) {
        emptyTextView?.text = emptyText
    }

    companion object {
        const val STATE_NONE = 0
    }
}
