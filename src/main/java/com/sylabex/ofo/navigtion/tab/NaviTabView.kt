/*
 * Runs a row of equally weighted navigation tabs built from NaviTab data. addTab inflates each
 * tab, tags it with its page name and routes clicks to onNaviTabClick. onNaviTabClick updates the
 * selected state, notifies the listeners and scales the icons. setTabByPageName finds a tab by its
 * tag, clicks it, resets the icons, loads PAG animations and styles the system bars. tabConfig
 * must be set before any click or selection, and the child views must be in the same order as
 * tabConfig.tabs, because child positions and tab indices are used interchangeably.
 */
package com.sylabex.ofo.navigtion.tab

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.TabSelectListener
import androidx.core.app.k_2
import androidx.core.content.ContextCompat
import app.context.AppHelper
import com.sylabex.OfoApp
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.R
import com.sylabex.ofo.business.MainTabListener
import com.sylabex.ofo.business.PartyGiftConfigHolder
import com.sylabex.ofo.util.LogUtils
import kotlinx.coroutines.D_2
import navitab.PagStateListener
import update.UpdateDialogListener
import org.libpag.PAGFile
import org.libpag.PAGScaleMode
import org.libpag.PAGView
import com.gyf.immersionbar.ImmersionBar
import tabconfig.TabConfig
import org.greenrobot.eventbus.EventBus

open class NaviTabView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    companion object {
        private val UN_SELECT_COLOR: Int = Color.parseColor("#FF010418")

        @JvmField
        val TAB_BG_COLOR: Int = Color.parseColor("#ECEDF1")
    }

    var inflater: LayoutInflater? = null
    var lastClickTime: Long = -1

    var tabSelectListener: TabSelectListener? = null
    var tabStatusListener: UpdateDialogListener? = null
    var tabConfig: TabConfig? = null
    var selectedTab: NaviTab? = null
    /**
     * Each click sets this to the index of the tab that was selected before that click, or -1 if
     * there was none.
     */
    var selectedIndex: Int = -1

    fun addTab(index: Int, tabData: NaviTab) {
        if (inflater == null) {
            // The inflater is created once and reused for every later tab.
            inflater = LayoutInflater.from(context)
        }
        val v = inflater!!.inflate(R.layout.pf_navi_tab_view, this, false)
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Every tab gets the same params and weight, so all tabs take equal shares of the row.
        lp.weight = 1f
        v.layoutParams = lp

        val iv = v.findViewById<ImageView>(R.id.iv_icon)
        val iconResId = tabData.iconResId
        // A resource id of 0 means none, so the layout's default icon is kept.
        if (iconResId != 0) {
            iv.setImageResource(iconResId)
        }

        val tv = v.findViewById<TextView>(R.id.tv_name)
        v.findViewById<View>(R.id.tabTopLine).setBackgroundColor(Color.WHITE)

        if (tabData.hideName) {
            tv.visibility = GONE
        } else {
            val nameResId = tabData.nameResId
            if (nameResId != 0) {
                tv.text = context.getString(nameResId)
            }
            // This is a color state list, so the text color can follow the selected state that
            // onTabSelected sets.
            val color = ContextCompat.getColorStateList(context, R.color.color_FFFF2F60)
            tv.setTextColor(color)
        }
        tv.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD))

        // findTabByTag and setTabByPageName match tabs by this tag.
        v.tag = tabData.pageName
        addView(v, index)
        v.setOnClickListener {
            // The position is looked up in tabConfig.tabs when the click happens, not taken from
            // the index argument.
            onNaviTabClick(tabConfig!!.tabs.indexOf(tabData))
        }
    }

    // 选中tab
    fun onTabSelected(index: Int) {
        val tabs = tabConfig!!.tabs
        LogUtils.d("onTabSelected... $index", "NaviTabView")
        // If the child count differs from the tab count, for example while tabs are still being
        // added, nothing changes.
        if (childCount != tabs.size) {
            return
        }
        for (i in 0 until tabs.size) {
            // Tabs marked notSelectable keep whatever selected state they already have.
            if (!tabs[i].notSelectable) {
                getChildAt(i).isSelected = index == i
            }
        }
    }

    fun animateTab(index: Int, isSelect: Boolean) {
        // The icon scales about a point 14dp in on each axis. A factor of 1.2142857 turns 14dp
        // into 17dp, and the animation takes 150 ms.
        val scale = if (isSelect) 1.2142857f else 1.0f
        val icon: View = getChildAt(index).findViewById(R.id.iv_icon)
        icon.pivotX = DensityUtils.dp2px(context, 14f).toFloat()
        icon.pivotY = DensityUtils.dp2px(context, 14f).toFloat()
        icon.animate().scaleX(scale).scaleY(scale).setDuration(150).start()
    }

    fun onNaviTabClick(index: Int) {
        val tabs = tabConfig!!.tabs
        LogUtils.d("onNaviTabClick... $index", "NaviTabView")
        if (childCount != tabs.size) {
            return
        }
        // The value is -1 when nothing is selected yet or the stored tab is no longer in the list.
        val lastIndex = selectedTab?.let { it1 -> tabs.indexOf(it1) } ?: -1
        selectedIndex = lastIndex
        try {
            if (lastIndex >= 0 && lastIndex < tabs.size) {
                val oldClazz = tabs[lastIndex].javaClass
                val newClazz: Class<out NaviTab> = tabs[index].javaClass
            }
            for (i in tabs.indices) {
                val tabData = tabs[i]
                if (tabStatusListener == null) {
                    // With no tabStatusListener, the loop stops on its first pass, so nothing is
                    // selected or animated.
                    break
                }
                if (index == i) {
                    if (!tabData.notSelectable) {
                        onTabSelected(index)
                        // Clicking the tab that is already selected posts a PartyGiftConfigHolder
                        // event instead of notifying the listeners again. For example, with tab 0
                        // selected, clicking tab 2 calls the listeners with 2 and stores tabs[2],
                        // while clicking tab 0 posts the event.
                        if (lastIndex == index) {
                            EventBus.getDefault().post(PartyGiftConfigHolder(tabData))
                        } else {
                            (tabStatusListener as MainTabListener).onTabSelected(index, tabData)
                            tabSelectListener?.f(index)
                            selectedTab = tabData
                        }
                    }
                    // notSelectable tabs still get the enlarged icon, even though their selection
                    // and the listeners are left alone.
                    animateTab(i, true)

                } else {
                    animateTab(i, false)
                }
            }

        } catch (e: Exception) {
            k_2.x(e, StringBuilder("onNaviTabClick error: "), "NaviTabView")
        }
    }

    fun findTabByTag(tag: String?): View? {
        var target: View? = null
        for (i in 0 until this.childCount) {
            val viewTag = getChildAt(i).tag as CharSequence?
            if (!TextUtils.equals(tag, viewTag)) {
                continue
            }
            target = getChildAt(i)
            break
        }
        return target
    }

    fun setTabByPageName(pageName: String?) {
        val mappedName = AppHelper.mapSource(pageName)
        val tabs = tabConfig!!.tabs
        // Without a tabSelectListener, the page name is ignored.
        if (tabSelectListener == null) {
            return
        }

        for (childIndex in 0 until this.childCount) {
            val viewTag = getChildAt(childIndex).tag as String?
            if (TextUtils.isEmpty(viewTag) || !TextUtils.equals(mappedName, viewTag)) {
                continue
            }
            // The child position is passed as the tab index.
            onNaviTabClick(childIndex)
            val oldClazz = tabs[childIndex].javaClass

            val allTabs = tabConfig!!.tabs
            for (i in 0 until allTabs.size) {
                val tabLayout = getChildAt(i)
                val icon = tabLayout.findViewById<ImageView>(R.id.iv_icon)
                val tabBottomLine = tabLayout.findViewById<View>(R.id.tabTopLine)
                // Every tab's top line and icon are reset to their configured values, whichever
                // tab matched.
                tabBottomLine.setBackgroundColor(Color.WHITE)
                icon.setImageResource(allTabs[i].iconResId)
                val tabSize = allTabs.size

                if (!AppHelper.isKnokOrInpartyx() && !AppHelper.isIn()) {
                    val pagView = tabLayout.findViewById<PAGView>(R.id.home_pag_view)
                    // The index picks the animation. For example, with 4 tabs, index 0 loads card,
                    // 1 and 2 load chat, and 3 loads card. With 3 tabs, index 1 loads party.
                    val pagFileName = when (i) {
                        1 -> if (tabSize == 3) "home_party.pag" else "home_chat.pag"
                        2 -> "home_chat.pag"
                        else -> "home_card.pag"
                    }

                    val pagFile = PAGFile.Load(OfoApp.instance.assets, pagFileName)
                    pagView.setComposition(pagFile)
                    pagView.setRepeatCount(1)
                    pagView.setScaleMode(PAGScaleMode.Zoom)
                    // The listener added on an earlier call is replaced, so only one is attached.
                    val previousListener = pagView.getTag(R.id.home_pag_view) as? PagStateListener
                    if (previousListener != null) {
                        pagView.removeListener(previousListener)
                    }
                    val pagListener = PagStateListener(icon)
                    pagView.setTag(R.id.home_pag_view, pagListener)
                    pagView.addListener(pagListener)
                }

            }

            val activity: Activity? = LogUtils.getActivity(context)
            if (activity != null) {
                // The toolbar is optional, so a missing pagToolbar is skipped.
                val statusBarView = activity.findViewById<View>(R.id.pagToolbar)
                statusBarView?.setBackgroundColor(TAB_BG_COLOR)

                // 状态栏和导航栏颜色设置
                val bar: ImmersionBar = ImmersionBar.with(activity)
                bar.statusBarDarkFont(true)
                bar.init()

                val window = activity.window
                // Android applies navigationBarColor only while the window draws its system bar
                // backgrounds, so this flag is set first.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.navigationBarColor = Color.WHITE

                D_2.R(activity, true)
            }
            break
        }
    }
}
