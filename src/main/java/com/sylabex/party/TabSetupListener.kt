/*
 * Configures each tab that TabLayoutMediator creates, with action choosing the host: 0 for
 * PartyHomeFragment and anything else for PartyHomeMineTabFragment, and the fragment must be that
 * type or the cast throws. Home tabs get an inflated custom view whose title is mapped from the
 * pager's page title to a localized string, while mine tabs get plain text by position. Both kinds
 * turn off long click and, from API 27 on, clear the tooltip.
 */
package com.sylabex.party

import android.os.Build
import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.compat.BaseFragment2
import com.sylabex.ofo.business.home.request.RequestPagerAdapter

class TabSetupListener(val fragment: BaseFragment2, val action: Int) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (action) {
            0 -> {
                val homeFragment = fragment as PartyHomeFragment
                val inflater = LayoutInflater.from(homeFragment.context)
                val binding = homeFragment.binding
                // Passing false inflates with tabLayout's layout params without attaching the
                // view, since setCustomView adds it afterwards.
                val inflate =
                    inflater.inflate(
                        R.layout.tab_custom_view,
                        binding.tabLayout as TabLayout,
                        false
                    )
                val titleView = inflate.findViewById<TextView>(R.id.tab_title)
                // Fails if the tab adapter has not been set up yet
                homeFragment.partyHomeTabAdapter
                // Titles are matched as exact English keys; any title not listed, including null,
                // gives an empty label.
                titleView.text = when (RequestPagerAdapter.getPageTitle(position)) {
                    "Follow" -> homeFragment.getString(R.string.party_home_followed)
                    "Popular" -> homeFragment.getString(R.string.party_home_rec)
                    "Activity" -> homeFragment.getString(R.string.party_home_card_activity)
                    "Foru" -> homeFragment.getString(R.string.party_home_foryou)
                    "Local" -> homeFragment.getString(R.string.party_home_local)
                    "Mine" -> homeFragment.getString(R.string.party_home_mine)
                    "New Room" -> homeFragment.getString(R.string.party_new_party)
                    "Recently" -> homeFragment.getString(R.string.party_recently_played)
                    "Joined" -> homeFragment.getString(R.string.party_home_joined)
                    else -> ""
                }
                tab.setCustomView(inflate)
                tab.view.setLongClickable(false)
                // SDK_INT > 26 means API 27 and up; a null text removes any tooltip set on the tab
                // view.
                if (Build.VERSION.SDK_INT > 26) {
                    androidx.appcompat.widget.TooltipCompat.setTooltipText(tab.view, null)
                }
            }

            else -> {
                val mineFragment = fragment as PartyHomeMineTabFragment
                // Position 0 is labelled recently played, and every other position, not only 1, is
                // labelled followed.
                tab.setText(
                    if (position == 0) mineFragment.getString(R.string.party_recently_played) else mineFragment.getString(
                        R.string.party_home_followed
                    )
                )
                tab.view.setLongClickable(false)
                if (Build.VERSION.SDK_INT > 26) {
                    androidx.appcompat.widget.TooltipCompat.setTooltipText(tab.view, null)
                }
                // Only this branch clears the content description and the long-click listener; the
                // home branch leaves both unchanged.
                tab.view.setContentDescription("")
                tab.view.setOnLongClickListener(null)
            }
        }

    }
}
