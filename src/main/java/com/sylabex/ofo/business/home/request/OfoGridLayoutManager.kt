/*
 * A GridLayoutManager whose one-argument constructor uses two spans, and which keeps adjacent-item
 * prefetch from throwing out of the layout pass.
 */
package com.sylabex.ofo.business.home.request

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class OfoGridLayoutManager : GridLayoutManager {

    constructor(context: Context) : super(context, 2)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)

    override fun collectAdjacentPrefetchPositions(
        dx: Int,
        dy: Int,
        state: RecyclerView.State,
        layoutPrefetchRegistry: RecyclerView.LayoutManager.LayoutPrefetchRegistry
    ) {
        // Only Exception subclasses are caught; an Error from the superclass still propagates.
        try {
            super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry)
        } catch (e: Exception) {
            // Prefetch failures are ignored
        }
    }
}
