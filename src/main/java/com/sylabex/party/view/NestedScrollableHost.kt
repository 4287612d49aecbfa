/*
 * Lets a single scrollable child inside a ViewPager2 keep drags that it can still use, and hands
 * other drags to the pager. On each intercepted event it finds the nearest ViewPager2 ancestor and
 * asks the first child whether it can scroll along the pager's orientation. It then toggles
 * requestDisallowInterceptTouchEvent on its parent. ACTION_DOWN stores the touch start point, and
 * ACTION_MOVE measures from that point. Only ancestors are steered, because this view never
 * intercepts for itself.
 */
package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2

class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Set on ACTION_DOWN and read on ACTION_MOVE to get the drag distance from the first touch.
     */
    var touchStartX = 0f
    var touchStartY = 0f
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Only the first child is consulted; with no children, canChildScroll returns false for both
     * directions.
     */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    /**
     * Walks up the parent chain until it reaches a ViewPager2 or a parent that is not a View; the
     * result is null when there is no pager above.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    /**
     * 确定是否可以滑动
     * @param orientation 0表示横向，1表示纵向
     * @param direction 表示方向，负数表左或上，正数表右或下
     */
    fun canChildScroll(direction: Float, orientation: Int): Boolean {
        // Direction is the finger's movement, so its sign is flipped into a scroll direction:
        // dragging right by x=+30 gives delta -1, which asks whether the child can still scroll
        // back toward its start.
        val delta = -Math.signum(direction)
        return when (orientation) {
            0 -> child?.canScrollHorizontally(delta.toInt()) ?: false
            1 -> child?.canScrollVertically(delta.toInt()) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * 判断子View能否处理指定方向的滚动事件
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val vp = parentViewPager ?: return super.onInterceptTouchEvent(ev)
        val orientation = vp.orientation

        val canChildScrollBackward = canChildScroll(-1f, orientation)
        val canChildScrollForward = canChildScroll(1f, orientation)
        // If the child cannot scroll either way, the pager is left to handle the gesture normally.
        if (!canChildScrollBackward && !canChildScrollForward) {
            return super.onInterceptTouchEvent(ev)
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = ev.x
                touchStartY = ev.y
                // Claims the gesture for the child at first; the MOVE branch may give it back.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val x = ev.x - touchStartX
                val y = ev.y - touchStartY

                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                // With a horizontal pager, x is halved before comparing; for x=40 and y=25 that
                // gives dx=20 and dy=25, so the drag counts as vertical.
                val mainFactor = if (isVpHorizontal) 0.5f else 1f
                val secondaryFactor = if (isVpHorizontal) 1f else 0.5f

                val dxNormalized = kotlin.math.abs(x) * mainFactor
                val dyNormalized = kotlin.math.abs(y) * secondaryFactor

                if (dxNormalized > touchSlop || dyNormalized > touchSlop) {
                    // 判断滑动方向，谁大则以谁优先，小的让出
                    val isScrollingVp = dyNormalized > dxNormalized == !isVpHorizontal
                    if (!isScrollingVp) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // 如果滑动VP，判断子View是否有Scroll空间，可以滚动则阻此事件，目前只处理单层嵌套
                        val direction = if (isVpHorizontal) x else y
                        // While the child can still scroll the way the finger moves, the pager
                        // stays blocked; at the child's edge the pager takes over.
                        if (canChildScroll(direction, orientation)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }

            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
