/*
 * Builds a country area-code picker. It inflates a layout, finds four required child views and
 * wraps them in a binding, then fills a RecyclerView with CountryAdapter and sets up a side letter
 * bar. One map drives both the bar's letters and its scroll targets: it links the first character
 * of each name in CountryCodes.countries to the first list position that uses it.
 * CountrySideBarListener receives this map to scroll the list on touch, and section and divider
 * decorations are added last.
 */
package com.sylabex.ofo.business.login.country

import android.os.Bundle
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AvatarItemBinding
import com.bigkoo.quicksidebar.QuickSideBarTipsView
import com.bigkoo.quicksidebar.QuickSideBarView
import com.sylabex.compat.BaseToolbar
import country.list.CountryAdapter
import country.list.CountryCodes
import countries.CountryDividerDecoration
import country.list.CountrySideBarListener
import decoration.SectionDecoration
import util.ViewUtils

class CountrySelectActivity : Hilt_CountrySelectActivity() {
    lateinit var binding: AvatarItemBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558448, null, false)
        // Each lookup throws NullPointerException naming the missing resource, so a layout without
        // one of these IDs fails here in onCreate instead of at a later cast.
        val tipsView = ViewUtils.findChildViewById(2131364738, view) as QuickSideBarTipsView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364738))
        val sideBarView = ViewUtils.findChildViewById(2131364739, view) as QuickSideBarView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364739))
        val recyclerView = ViewUtils.findChildViewById(2131364974, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364974))
        val toolbar = ViewUtils.findChildViewById(2131365622, view) as BaseToolbar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365622))
        // The casts below rely on this binding exposing the toolbar as extra, the side bar as
        // secondView and the list as thirdView. The binding must be assigned before setContentView
        // reads its root.
        binding = AvatarItemBinding(view as LinearLayout, tipsView, sideBarView, recyclerView, toolbar, 0)
        setContentView(binding.root)
        (binding.extra as BaseToolbar).setupWithActivity(this, true)
        title = "Area Code"
        (binding.thirdView as RecyclerView).layoutManager = LinearLayoutManager(this)
        val adapter = CountryAdapter(this)
        (binding.thirdView as RecyclerView).adapter = adapter
        //右侧sideBar数据源，记录开头索引位置
        val pinyinIndexContactMap = mutableMapOf<String, Int>()
        // Worked example: for the names Afghanistan, Albania, Bahrain the map becomes A→0 and B→2.
        // mutableMapOf keeps insertion order, so the bar shows letters in the order they first
        // appear in the list, not sorted.
        for (index in CountryCodes.countries.indices) {
            val contact = CountryCodes.countries[index]
            //记录索引表的首次出现的位置
            val key = contact.name[0].toString()
            if (pinyinIndexContactMap.containsKey(key).not()) {
                pinyinIndexContactMap[key] = index
            }
        }
        //设置显示首字母View的数据源
        (binding.secondView as QuickSideBarView).setLetters(ArrayList(pinyinIndexContactMap.keys))
        //设置touch监听控制列表的滚动
        (binding.secondView as QuickSideBarView).setOnQuickSideBarTouchListener(CountrySideBarListener(this, pinyinIndexContactMap))
        (binding.thirdView as RecyclerView).addItemDecoration(SectionDecoration(adapter))
        (binding.thirdView as RecyclerView).addItemDecoration(CountryDividerDecoration(this))
    }
}
