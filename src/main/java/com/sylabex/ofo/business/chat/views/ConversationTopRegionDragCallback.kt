/*
 * Handles drag reordering for the top-conversation grid through ItemTouchHelper, with swiping
 * disabled. Items of view type 0 cannot be dragged. After each move, the item flagged isMore is
 * pushed back to position spanCount - 1. When a drag ends, clearView tells the region view that
 * the order changed.
 */
package com.sylabex.ofo.business.chat.views

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ConversationTopRegionDragCallback(@JvmField val topRegionView: ConversationTopRegionView) :
    ItemTouchHelper.Callback() {

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        topRegionView.onOrderChanged()
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // View type 0 gets no movement flags, so those items cannot be dragged.
        if (viewHolder.itemViewType == 0) {
            return 0
        } else {
            // ItemTouchHelper's direction bits are UP 1, DOWN 2, LEFT 4 and RIGHT 8. So 15 allows
            // all four directions in the expanded state, 12 allows only left and right, and 0
            // disables swipe.
            return ItemTouchHelper.Callback.makeMovementFlags(
                if (topRegionView.mAdapter.expanded) 15 else 12,
                0
            )
        }

    }

    // When a move crosses the pinned item, the pinned item is moved back to position spanCount - 1.
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val adapter = topRegionView.mAdapter
        val from = viewHolder.absoluteAdapterPosition
        val to = target.absoluteAdapterPosition
        var indexOf = -1
        try {
            val itemOrNull = adapter.data.firstOrNull(TopConversationItem::isMore)
            val pinnedIndex = if (itemOrNull != null) adapter.data.indexOf(itemOrNull) else -1
            // If the isMore item lies outside the moved range, a plain move is enough. With no
            // such item, pinnedIndex is -1 and this test always holds. Example: a move from 1 to 3
            // crosses an isMore item at 2 but not one at 5.
            if (minOf(from, to) > pinnedIndex || pinnedIndex > maxOf(from, to)) {
                adapter.notifyItemMoved(from, to)
                adapter.moveItem(from, to)
                return true
            }
            adapter.notifyItemMoved(from, to)
            adapter.moveItem(from, to)
            // first throws when no isMore item exists; the catch then ends the move and still
            // reports success.
            indexOf = adapter.data.indexOf(adapter.data.first(TopConversationItem::isMore))
        } catch (e: Exception) {
            e.printStackTrace()
            return true
        }
        // Steps the isMore item to spanCount - 1, re-reading its index after each move. Example:
        // with spanCount 4 and the item at 2, it moves to 3 and the loop returns.
        while (true) {
            if (indexOf == adapter.spanCount - 1) {
                return true
            } else {
                try {
                    adapter.notifyItemMoved(indexOf, adapter.spanCount - 1)
                    adapter.moveItem(indexOf, adapter.spanCount - 1)
                    indexOf = adapter.data.indexOf(adapter.data.first(TopConversationItem::isMore))
                } catch (e: Exception) {
                    e.printStackTrace()
                    return true
                }
            }
        }
    }

    /**
     * The swipe flags are 0, so ItemTouchHelper does not call this.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {
    }
}
