package com.sylabex.ofo.business.home.batch

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical LinearLayoutManager whose smooth scroll runs at a fixed, slow pace, so the batch
 * screen's walk from the last user back to the first can be followed (its progress bar tracks the
 * visible positions while it scrolls).
 */
class SpeedyLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                MILLISECONDS_PER_INCH / displayMetrics.densityDpi
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    private companion object {
        /** Time to scroll one inch; the default scroller takes 25 ms. */
        const val MILLISECONDS_PER_INCH = 200f
    }
}
