/*
 * Draws one dot per page of a followed ViewPager2: the current page's dot is opaque white and the
 * rest are half-transparent. setViewPager hooks a page callback that moves the selected index and
 * an adapter observer that recounts the pages. Count changes trigger a relayout, since the width
 * depends on the count, while selection changes only redraw.
 */
package com.sylabex.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * A row of dots, one a page of a ViewPager2, the current page's dot drawn solid. Other page
 * callbacks can be hung on the same pager through it.
 */
class CircleIndicator2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var pager: ViewPager2? = null
    /**
     * Kept so the same callback can later be removed from the pager, and so that a new one
     * replaces it.
     */
    private var outCallback: ViewPager2.OnPageChangeCallback? = null
    private var observedAdapter: RecyclerView.Adapter<*>? = null
    private var count = 0
    private var selected = 0
    private val density = resources.displayMetrics.density
    /**
     * Sizes scale with density: at density 2 the radius is 6 px and the gap is 12 px.
     */
    private val radius = 3f * density
    private val gap = 6f * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            selected = position
            invalidate()
        }
    }

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = refresh()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = refresh()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = refresh()
    }

    /** Follows [viewPager]: as many dots as its adapter has pages. */
    fun setViewPager(viewPager: ViewPager2) {
        // Detaches from any earlier pager first, or that pager's page changes would keep moving
        // these dots.
        pager?.unregisterOnPageChangeCallback(pageCallback)
        pager = viewPager
        viewPager.registerOnPageChangeCallback(pageCallback)
        observedAdapter?.unregisterAdapterDataObserver(dataObserver)
        observedAdapter = viewPager.adapter
        observedAdapter?.registerAdapterDataObserver(dataObserver)
        refresh()
    }

    /** Registers [callback] on the followed pager, in place of the one registered before. */
    fun registerOutOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        unRegisterOutOnPageChangeCallback()
        outCallback = callback
        pager?.registerOnPageChangeCallback(callback)
    }

    fun unRegisterOutOnPageChangeCallback() {
        outCallback?.let { pager?.unregisterOnPageChangeCallback(it) }
        outCallback = null
    }

    private fun refresh() {
        count = pager?.adapter?.itemCount ?: 0
        selected = pager?.currentItem ?: 0
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is the dots plus the gaps between them: 3 dots of radius 6 px with 12 px gaps
        // give 36 + 24 = 60 px, and no pages give 0.
        val w = if (count > 0) (count * 2 * radius + (count - 1) * gap).toInt() else 0
        val h = (2 * radius).toInt()
        // resolveSize lets an exact size from the parent win and caps the size under an at-most
        // limit.
        setMeasuredDimension(
            resolveSize(w + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(h + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val total = count * 2 * radius + (count - 1).coerceAtLeast(0) * gap
        // Centres the row in the full width, ignoring padding: a width of 100 and a total of 60
        // put the first centre at 26, then 50 and 74.
        var cx = (width - total) / 2 + radius
        val cy = height / 2f
        for (i in 0 until count) {
            paint.color = if (i == selected) Color.WHITE else 0x80FFFFFF.toInt()
            canvas.drawCircle(cx, cy, radius, paint)
            cx += 2 * radius + gap
        }
    }
}
