/*
 * Styles the party home tabs: the selected title turns bold at size 20 with its underline shown,
 * and an unselected one turns normal at 18 with the line gone. Selecting a tab also restarts the
 * fragment's new-user invite countdown and posts a FlagHolder on the default EventBus.
 */
package com.sylabex.party

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.sylabex.party.FlagHolder
import com.sylabex.ofo.business.home.request.RequestPagerAdapter
import org.greenrobot.eventbus.EventBus

class PartyHomeTabListener(private val fragment: PartyHomeFragment) : TabLayout.OnTabSelectedListener {

  override fun onTabSelected(tab: TabLayout.Tab) {
    tab.customView?.findViewById<TextView>(R.id.tab_title)?.apply {
      typeface = Typeface.defaultFromStyle(Typeface.BOLD)
      textSize = 20f
    }
    tab.customView?.findViewById<ImageView>(R.id.img_line)?.visibility = View.VISIBLE

    fragment.restartNewUserInviteCountdown()

    // the tab adapter has to be initialized at this point
    fragment.partyHomeTabAdapter
    // Tabs without a custom view skip the styling through the safe calls, and the flag is true
    // only when the title at the tab's position equals "Popular".
    val isFollow = RequestPagerAdapter.getPageTitle(tab.position) == "Popular"
    EventBus.getDefault().post(FlagHolder(isFollow))
  }

  override fun onTabReselected(tab: TabLayout.Tab) {}

  override fun onTabUnselected(tab: TabLayout.Tab) {
    tab.customView?.findViewById<TextView>(R.id.tab_title)?.apply {
      typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
      textSize = 18f
    }
    tab.customView?.findViewById<ImageView>(R.id.img_line)?.visibility = View.GONE
  }
}
