package app.host

import app.host.MusicTabsDialog.Companion.updateTabStyle
import com.google.android.material.tabs.TabLayout

/** Restyles the music tabs as the selection moves: the selected tab bold and white, the rest dimmed. */
class ActivityResolver(private val dialog: MusicTabsDialog) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        dialog.updateTabStyle(tab, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        dialog.updateTabStyle(tab, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
