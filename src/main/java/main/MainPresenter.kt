package main

import androidx.activity.result.TabSelectListener
import androidx.fragment.app.Fragment
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.MainTabListener
import com.sylabex.ofo.business.chat.ChatListFragment
import com.sylabex.ofo.business.home.MainHomeFragment
import com.sylabex.party.HomeMineFragment
import com.sylabex.party.PartyHomeFragment
import tabconfig.TabConfig

/**
 * Sets up the main screen's bottom tabs and shows the page of the selected one. Each tab's page is
 * a fragment added once to the activity under the tab's page name and then shown or hidden.
 */
class MainPresenter(private val activity: MainActivity, private val view: MainView) {

    val tabConfig: TabConfig = TabConfig.mainTabs()

    /**
     * Builds the tab bar on the first call and selects the tab of MainActivity.currentTabPage.
     * Later calls (after the app config is refreshed) keep the bar and the selected tab.
     */
    fun fetchData() {
        val bar = activity.binding.naviTabView
        if (bar.tabConfig === tabConfig && bar.childCount == tabConfig.tabs.size) return
        bar.removeAllViews()
        bar.tabConfig = tabConfig
        tabConfig.tabs.forEachIndexed { index, tab -> bar.addTab(index, tab) }
        bar.tabStatusListener = MainTabListener(activity)
        bar.tabSelectListener = TabSelectListener { index -> showTab(index) }
        val page = MainActivity.currentTabPage
        bar.setTabByPageName(if (tabConfig.indexOf(page) >= 0) page else TabConfig.HOME)
    }

    /** Shows the page of tab [index] and hides the pages of the others. */
    fun showTab(index: Int) {
        val tabs = tabConfig.tabs
        if (index !in tabs.indices) return
        if (activity.isFinishing || activity.isDestroyed) return
        val fm = activity.supportFragmentManager
        val pageName = tabs[index].pageName
        val transaction = fm.beginTransaction()
        var target = fm.findFragmentByTag(pageName)
        if (target == null) {
            target = newPage(pageName)
            transaction.add(activity.binding.fragmentContainer.id, target, pageName)
        }
        for (tab in tabs) {
            val page = fm.findFragmentByTag(tab.pageName)
            if (page != null && page !== target) transaction.hide(page)
        }
        transaction.show(target).commitAllowingStateLoss()
    }

    private fun newPage(pageName: String): Fragment = when (pageName) {
        TabConfig.HOME -> MainHomeFragment()
        TabConfig.PARTY -> PartyHomeFragment()
        TabConfig.IM -> ChatListFragment()
        else -> HomeMineFragment()
    }
}
