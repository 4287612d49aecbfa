package com.sylabex.third.verticaltablayout

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import com.sylabex.third.verticaltablayout.widget.TabView

/**
 * A vertical, scrolling column of tabs (the shop's category bar). Tapping a tab selects it and
 * tells every tabSelectedListeners entry its position; setTabSelected selects without telling
 * them (for a page change that already happened).
 */
class VerticalTabLayout(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {

    /** Told the position of a tab the user taps. */
    interface OnTabSelectListener {
        fun selectPage(position: Int)
    }

    /** The typefaces of the selected tab and of the others. */
    interface TabStyler {
        fun selectedTypeface(): Typeface?

        fun normalTypeface(): Typeface?
    }

    val tabStrip: LinearLayout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    var selectedTab: TabView? = null

    val tabSelectedListeners = ArrayList<OnTabSelectListener>()

    private var indicatorMargin = 0
    private var styler: TabStyler? = null

    init {
        isFillViewport = true
        addView(tabStrip, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /** Appends [tab]; the first tab added to an empty bar starts selected. */
    fun addTab(tab: TabView) {
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(indicatorMargin, 0, indicatorMargin, 0)
        tabStrip.addView(tab, params)
        applyStyle(tab)
        tab.setOnClickListener {
            val position = tabStrip.indexOfChild(tab)
            setTabSelected(position)
            tabSelectedListeners.forEach { it.selectPage(position) }
        }
        if (selectedTab == null) {
            setTabSelected(0)
        }
    }

    /** The horizontal margin of each tab, in px. */
    fun setIndicatorMargin(margin: Int) {
        indicatorMargin = margin
        for (i in 0 until tabStrip.childCount) {
            val params = tabStrip.getChildAt(i).layoutParams as LinearLayout.LayoutParams
            params.setMargins(margin, 0, margin, 0)
            tabStrip.getChildAt(i).layoutParams = params
        }
    }

    /** Gives every tab the typefaces of [styler]. */
    fun setTabAdapter(styler: TabStyler) {
        this.styler = styler
        for (i in 0 until tabStrip.childCount) {
            (tabStrip.getChildAt(i) as? TabView)?.let { applyStyle(it) }
        }
    }

    /** Selects the tab at [position] and scrolls it into view; an unknown position changes nothing. */
    fun setTabSelected(position: Int) {
        val tab = tabStrip.getChildAt(position) as? TabView ?: return
        if (tab === selectedTab) return
        selectedTab?.isChecked = false
        tab.isChecked = true
        selectedTab = tab
        post { smoothScrollTo(0, tab.top - (height - tab.height) / 2) }
    }

    private fun applyStyle(tab: TabView) {
        val styler = styler ?: return
        val builder = tab.title?.titleBuilder ?: return
        builder.selectedTypeface = styler.selectedTypeface()
        builder.normalTypeface = styler.normalTypeface()
        // Re-applying the checked state restyles the title with the new typefaces.
        tab.isChecked = tab.isChecked
    }
}
