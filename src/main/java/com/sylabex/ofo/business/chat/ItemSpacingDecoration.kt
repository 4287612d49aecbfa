/*
 * Spaces the items of a vertical list: every item except the first gets topSpacing above it, and
 * the last item gets bottomSpacing below it. With 3 items, positions 1 and 2 get top spacing and
 * position 2 also gets bottom spacing.
 */
package com.sylabex.ofo.business.chat

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(
  val topSpacing: Int,
  val bottomSpacing: Int,
) : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val position = parent.getChildAdapterPosition(view)
    if (position != 0) outRect.top = topSpacing
    // With no adapter, itemCount counts as 0, so only position -1 (NO_POSITION) matches and gets
    // bottom spacing.
    if (position == (parent.adapter?.itemCount ?: 0) - 1) outRect.bottom = bottomSpacing
  }
}
