package com.sylabex.ofo.business.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Message list scroll listener of the chat screen: the sticky header (fragment.stickyView) shows while the
 * list is scrolled away from its top, and hides again once the top is back in view.
 */
class ConversationScrollListener(private val fragment: OfoConversationFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val sticky = fragment.stickyView ?: return
        sticky.visibility = if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
    }
}
