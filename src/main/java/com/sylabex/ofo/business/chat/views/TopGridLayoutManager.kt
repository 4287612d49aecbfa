package com.sylabex.ofo.business.chat.views

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * The pinned grid is sized to show all its rows (ConversationTopRegionView.computeHeight) inside
 * the scrolling conversation list, so it does not scroll itself.
 */
class TopGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun canScrollVertically(): Boolean = false
}
