/*
 * RecyclerView smooth scroller tuned by scrollMode. Mode 0 scrolls slower than the default, mode 1
 * snaps the target item to the top, and any other value keeps LinearSmoothScroller's behaviour.
 */
package com.sylabex.ofo.business.home.batch

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class BatchSmoothScroller(context: Context, private val scrollMode: Int) :
    LinearSmoothScroller(context) {
    /**
     * The result is milliseconds per pixel, so a larger value is slower. For example, at 420 dpi
     * this gives 0.25 ms per pixel, against the default 25/420, about 0.06.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return when (scrollMode) {
            0 -> {
                // 慢速滑动
                return 105f / displayMetrics.densityDpi
            }

            else -> super.calculateSpeedPerPixel(displayMetrics)
        }
    }

    /**
     * Both branches defer to the superclass, so scrollMode does not change the scroll direction.
     */
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        return when (scrollMode) {
            0 -> {
                super.computeScrollVectorForPosition(targetPosition)
            }

            else -> {
                super.computeScrollVectorForPosition(targetPosition)
            }
        }
    }

    override fun getVerticalSnapPreference(): Int {
        return when (scrollMode) {
            1 -> {
                return LinearSmoothScroller.SNAP_TO_START
            }

            else -> {
                return super.getVerticalSnapPreference()
            }
        }
    }
}
