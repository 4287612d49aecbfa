package com.sylabex.ofo.photopicker.facebookalbum

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.s_2

// Mode 0: grid spacing below the first row and around later rows, 1: bottom spacing only,
// otherwise: items after the first overlap their left neighbour.
class PhotoSpacingDecoration @JvmOverloads constructor(
    private val spacing: Int = s_2.h(1f),
    private val mode: Int = 0
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        when(mode) {
            0 -> {
                // Positions 0-3 form the first row of the four-column grid. Rows get spacing
                // below, and later rows also get it above, so row gaps after the first are 2 ×
                // spacing.
                if (parent.getChildAdapterPosition(view) < 4) {
                    outRect.bottom = spacing
                } else {
                    outRect.bottom = spacing
                    outRect.top = spacing
                }
            }
            1 -> outRect.bottom = spacing
            else -> {
                // The negative left offset makes each item after the first overlap its left
                // neighbour by spacing pixels.
                val position = parent.getChildAdapterPosition(view)
                if (position > 0) {
                    outRect.left = -spacing
                }
            }
        }
    }
}
