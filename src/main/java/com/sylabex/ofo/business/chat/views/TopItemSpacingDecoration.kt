package com.sylabex.ofo.business.chat.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Provides horizontal spacing for items in a five-column RecyclerView grid.
 *
 * @property innerSpacing The space between items within the same row.
 * @property edgeSpacing The space at the start of the first column and the end of the last column.
 */
class TopItemSpacingDecoration() : RecyclerView.ItemDecoration() {

    // Convert dp to pixels
    val innerSpacing = kotlin.jvm.internal.s_2.h(11f)
    val edgeSpacing = kotlin.jvm.internal.s_2.h(15f)

    /**
     * Column is adapter position mod 5, so rows are assumed to hold five items starting at
     * position 0. Each item carries both of its offsets, so neighbours sit 2 * innerSpacing apart.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A view with no adapter position yields -1, and -1 % 5 is -1 in Kotlin, which falls into
        // the middle-column branch.
        val position = parent.getChildAdapterPosition(view)
        val columnInGrid = position % 5

        if (columnInGrid == 0) {
            // Start-aligned column: left edge has edgeSpacing, right has innerSpacing
            outRect.left = edgeSpacing; outRect.right = innerSpacing
        } else if (columnInGrid == 4) {
            // End-aligned column: left has innerSpacing, right edge has edgeSpacing
            outRect.left = innerSpacing; outRect.right = edgeSpacing
        } else {
            // Middle columns: even innerSpacing on both sides
            outRect.left = innerSpacing; outRect.right = innerSpacing
        }
    }
}
