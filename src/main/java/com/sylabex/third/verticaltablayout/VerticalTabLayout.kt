package com.sylabex.third.verticaltablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ScrollView
import com.sylabex.third.verticaltablayout.widget.TabView
import tabbar.OnTabSelectListener
import tabstyle.TabStyler

/**
 * A vertical, scrolling column of tabs. A tap checks that tab (unchecking the one before), draws
 * the indicator beside it and tells every listener in [tabSelectedListeners].
 */
class VerticalTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    /** Holds the tab views, top to bottom. */
    val tabStrip: LinearLayout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    var selectedTab: TabView? = null

    val tabSelectedListeners: MutableList<OnTabSelectListener> = ArrayList()

    var tabStyler: TabStyler? = null
        private set

    private var indicatorMargin = 0
    private val indicatorWidth = 3 * resources.displayMetrics.density
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    init {
        isFillViewport = true
        addView(tabStrip, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    val tabCount: Int
        get() = tabStrip.childCount

    fun getTabAt(position: Int): TabView? = tabStrip.getChildAt(position) as? TabView

    /** Appends [tab]; the first tab added while none is selected becomes the selected one. */
    fun addTab(tab: TabView) {
        tabStrip.addView(tab, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        tab.setOnClickListener { setTabSelected(tabStrip.indexOfChild(it)) }
        if (selectedTab == null) {
            selectedTab = tab
            tab.isChecked = true
        }
    }

    /** Checks the tab at [position] and reports it to the listeners (a tap on the checked tab too). */
    fun setTabSelected(position: Int) {
        val tab = getTabAt(position) ?: return
        if (tab !== selectedTab) {
            selectedTab?.isChecked = false
            tab.isChecked = true
            selectedTab = tab
            invalidate()
        }
        for (listener in ArrayList(tabSelectedListeners)) listener.selectPage(position)
    }

    /** Space kept above and below the indicator within the selected tab, in pixels. */
    fun setIndicatorMargin(margin: Int) {
        indicatorMargin = margin
        invalidate()
    }

    fun setTabAdapter(styler: TabStyler) {
        tabStyler = styler
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val tab = selectedTab ?: return
        val top = tab.top + indicatorMargin.toFloat()
        val bottom = tab.bottom - indicatorMargin.toFloat()
        if (bottom > top) canvas.drawRect(0f, top, indicatorWidth, bottom, indicatorPaint)
    }
}
