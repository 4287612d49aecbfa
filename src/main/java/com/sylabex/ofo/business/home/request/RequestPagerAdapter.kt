/*
 * Supplies ViewPager2 pages for three screens, chosen by the constructor and recorded in pageType.
 * The Fragment-only constructor builds the Popular, Mine and Activity party tabs. The constructor
 * that also takes a count builds share tabs. The FragmentActivity constructor builds friend
 * request pages. createFragment and getItemCount both switch on pageType, so they must agree on
 * how many positions exist for each type.
 */
package com.sylabex.ofo.business.home.request

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.sylabex.config.AppConfigManager
import com.sylabex.party.PartyHomeActivityFragment
import com.sylabex.party.PartyHomeListFragmentV2
import com.sylabex.party.PartyHomeMineTabFragment
import com.sylabex.party.share.PartyShareChatTabFragment
import com.sylabex.party.share.PartyShareInAppTabSubFragment

class RequestPagerAdapter : FragmentStateAdapter {

    /**
     * Fixed at construction: 0 for activity-hosted request pages, 1 for party tabs, 2 for share
     * tabs.
     */
    val pageType: Int
    /**
     * This is the item count for types 0 and 1. For type 2 it holds the caller's count, which
     * getItemCount ignores in favour of 4 and which createFragment passes to each page as "type".
     */
    var pageCount: Int

    constructor(fragment: Fragment) : super(fragment) {
        pageType = 1
        pageCount = listOf("Popular", "Mine", "Activity").size
    }

    constructor(fragment: Fragment, pageCount: Int) : super(fragment) {
        pageType = 2
        this.pageCount = pageCount
    }

    constructor(fragment: FragmentActivity) : super(fragment) {
        pageType = 0
        pageCount = 1
    }

    override fun createFragment(position: Int): Fragment {
        when (pageType) {
            0 -> {
                return if (position == 0) {
                    AllRequestFragment()
                } else {
                    // Position 1 gets "active" when enable_request_recently is on or
                    // enable_request_new is off. Every other case gets "new".
                    val tabType: String = if (position == 1
                        && (AppConfigManager.getAppConfig().enable_request_recently
                                || !AppConfigManager.getAppConfig().enable_request_new)
                    ) {
                        "active"
                    } else {
                        "new"
                    }
                    RequestFragment().apply {
                        setArguments(bundleOf(Pair("tab_type", tabType)))
                    }
                }
            }
            1 -> {
                val tabName = getPageTitle(position)
                return when (position) {
                    0 -> PartyHomeListFragmentV2().apply {
                        arguments = bundleOf(
                            Pair(
                                "tabName",
                                tabName
                            )
                        )
                    }

                    1 -> PartyHomeMineTabFragment()
                    else -> PartyHomeActivityFragment()
                }
            }
            else -> {
                return if (position == 0) {
                    PartyShareChatTabFragment().apply {
                        setArguments(
                            bundleOf(
                                Pair("type", pageCount)
                            )
                        )
                    }
                } else if (position in 1..3) PartyShareInAppTabSubFragment().apply {
                    setArguments(
                        bundleOf(
                            Pair("position", position),
                            Pair("type", pageCount)
                        )
                    )
                }
                else throw IllegalArgumentException("Invalid position: $position")
            }
        }
    }

    override fun getItemCount(): Int {
        return when (pageType) {
            0 -> pageCount
            1 -> pageCount
            else -> 4
        }
    }

    companion object {

        @JvmStatic
        fun getPageTitle(position: Int): String {
            return if (position in 0 until listOf(
                    "Popular",
                    "Mine",
                    "Activity"
                ).size
            ) listOf(
                "Popular",
                "Mine",
                "Activity"
            ).get(position) else ""
        }
    }
}
