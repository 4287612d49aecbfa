package tabconfig

import com.sylabex.ofo.R
import com.sylabex.ofo.navigtion.tab.NaviTab

/**
 * The bottom tabs of the main screen in display order: home (cards), party (rooms), im (chats)
 * and mine. Child view i of the tab bar stands for tabs[i], and the page name of each tab is the
 * tag its view is found by.
 */
class TabConfig(val tabs: List<NaviTab>) {

    /** Index of the tab named [pageName], or -1. */
    fun indexOf(pageName: String?): Int = tabs.indexOfFirst { it.pageName == pageName }

    fun pageNames(): List<String> = tabs.map { it.pageName }

    companion object {
        const val HOME = "home"
        const val PARTY = "party"
        const val IM = "im"
        const val MINE = "mine"

        private fun tab(id: Int, pageName: String, iconResId: Int, nameResId: Int): NaviTab =
            NaviTab().apply {
                tabId = id
                key = pageName
                iconRes = iconResId
                this.nameResId = nameResId
                visible = true
            }

        /** The four tabs of MainActivity. */
        @JvmStatic
        fun mainTabs(): TabConfig = TabConfig(
            listOf(
                tab(0, HOME, R.drawable.ic_tab_home, R.string.tab_home),
                tab(1, PARTY, R.drawable.ic_tab_party, R.string.tab_party),
                tab(2, IM, R.drawable.ic_tab_im, R.string.tab_im),
                tab(3, MINE, R.drawable.ic_tab_mine, R.string.tab_mine)
            )
        )
    }
}
