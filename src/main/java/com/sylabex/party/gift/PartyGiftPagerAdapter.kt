/*
 * Supplies one gift page per tab of the dialog's gift config to a ViewPager2. Each page is a
 * PartyGiftSubTypeChildFragment whose arguments carry the sort's gift_type plus the dialog's
 * target, targetGiftId and showPage. Created pages are kept by position in fragments, so the
 * dialog can reach the page of a tab.
 */
package com.sylabex.party.gift

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.sylabex.party.entity.GiftSort
import com.sylabex.party.gift.fragments.PartyGiftSubTypeChildFragment

class PartyGiftPagerAdapter (
    val dialog:PartyGiftDialog,
    f: Fragment
) :
    FragmentStateAdapter(f) {
    val fragments: SparseArray<Fragment> = SparseArray<Fragment>()
    val sorts: ArrayList<GiftSort>

    init {
        // giftConfig must be set before the adapter is built, or the !! throws.
        sorts = ArrayList(dialog.giftConfig!!.tabs.map { GiftSort(it.id, 0, it.name) })
    }

    override fun getItemCount(): Int {
        return sorts.size
    }

    override fun createFragment(position: Int) : Fragment {
        val sort = getSort(position)
        val fragment: Fragment = PartyGiftSubTypeChildFragment()
        fragment.arguments = Bundle().apply {
            putString(
                "type",
                sort.gift_type
            )
            putSerializable(
                "target",
                dialog.target
            )
            putString(
                "targetGiftId",
                dialog.targetGiftId
            )
            putString(
                "mShowPage",
                dialog.showPage
            )
        }
        fragments.put(position, fragment)
        return fragment
    }

    fun getSort(position: Int): GiftSort {
        // With no tabs, a fallback gift sort is returned whatever the position.
        return if (sorts.size == 0) GiftSort(
            "gift",
            0,
            "Gift"
        ) else sorts[position]
    }

    fun getFragment(position: Int) : Fragment {
        var fragment = fragments.get(position)
        // A page not created yet is created and cached here, even before the pager asks for it.
        if (fragment == null) {
            fragment = createFragment(position)
        }
        return fragment
    }
}
