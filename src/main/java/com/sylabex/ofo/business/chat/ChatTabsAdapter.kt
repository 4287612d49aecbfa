/*
 * Supplies ViewPager2 pages in one of three modes, fixed by the constructor and read by both
 * createFragment and getItemCount. Mode 0 gives a conversation list and a request list, mode 1
 * gives one cover dialog page per string in a list, and mode 2 gives a room search page and a user
 * search page.
 */
package com.sylabex.ofo.business.chat

import android.util.SparseArray
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.sylabex.ofo.business.chat.dialog.CoverDialogFragment
import com.sylabex.party.search.PartyHomeSearchRoomFragment
import com.sylabex.party.search.PartyHomeSearchUserFragment

class ChatTabsAdapter : FragmentStateAdapter {
    /**
     * Its type depends on mode, so the casts below hold only when mode and items were set by the
     * same constructor.
     */
    val items: Any

    val mode: Int

    /**
     * Kotlin picks this overload over the Fragment one whenever the argument's static type is
     * ChatTabsFragment.
     */
    constructor(fragment: ChatTabsFragment) : super(fragment) {
        mode = 0
        items = fragment
    }

    constructor(fragment: Fragment) : super(fragment) {
        mode = 1
        items = ArrayList<String>()
    }

    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity) {
        mode = 2
        items = SparseArray<Fragment>()
    }

    override fun createFragment(position: Int): Fragment {
        return when (mode) {
            0 -> {
                if (position == 0) {
                    OfoConversationListTabFragment()
                } else {
                    ChatRequestListFragment()
                }
            }
            1 -> {
                // Position must lie within the list, whose size is also the page count.
                val cover = (items as List<String>)[position]
                CoverDialogFragment().apply {
                    arguments = bundleOf("cover" to cover)
                }
            }
            else -> {
                (if (position == 0) {
                    // Each page made here is also stored by position, replacing any earlier page
                    // at that position.
                    PartyHomeSearchRoomFragment()
                } else {
                    PartyHomeSearchUserFragment()
                }).also {
                    (items as SparseArray<Fragment>).put(position, it)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return when (mode) {
            0 -> 2
            1 -> {
                (items as List<String>).size
            }
            else -> {
                2
            }
        }
    }
}
