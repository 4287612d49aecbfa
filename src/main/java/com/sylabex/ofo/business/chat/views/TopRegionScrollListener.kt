/*
 * Collapses the expanded pinned region once the conversation list scrolls its headers out of view.
 * Every scroll sets `dismissedFlag`. When the first visible position reaches `headersCount` and
 * the region is expanded, the listener clears `expanded` and resizes the root with
 * `computeHeight`. If an expand index exists, it then posts a task to the main thread.
 */
package com.sylabex.ofo.business.chat.views

import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.rong.imkit.conversationlist.ConversationListAdapter
import app.common.DispatchTask

class TopRegionScrollListener(
    val regionView: ConversationTopRegionView,
    val listAdapter: ConversationListAdapter
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        regionView.dismissedFlag = true
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // With one header, for example, first visible position 1 means the header is fully off
        // screen.
        if (layoutManager.findFirstVisibleItemPosition() >= listAdapter.headersCount) {
            if (regionView.mAdapter.expanded) {
                regionView.mAdapter.expanded = false
                regionView.binding.root.layoutParams = (regionView.binding.root.layoutParams as LinearLayout.LayoutParams).apply {
                    height = regionView.computeHeight(regionView.items.size)
                }
                regionView.getExpandIndex()?.let {
                    // `post` runs the task on a later main-loop pass, after this scroll callback
                    // returns.
                    Handler(Looper.getMainLooper()).post(
                        DispatchTask(this, regionView, it, 14)
                    )
                }
            }
        }
    }
}
