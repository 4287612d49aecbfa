/*
 * Supplies ViewPager2 pages for the member tabs: position 0 is the member list and every other
 * position a banned-member list. Each new page gets the owner dialog's "id" argument and is stored
 * in fragments under its position, replacing any earlier instance there.
 */
package com.sylabex.party.dialog.member

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class MemberPagerAdapter(private val owner : MemberTabsDialog, fa : Fragment, private val itemCount : Int) : FragmentStateAdapter(fa) {

    val fragments = SparseArray<Fragment>()

    override fun createFragment(position: Int): Fragment {
        return when(position) {
            0 -> {
                PartyMemberDialog()
            }
            1 -> {
                PartyBannedMemberDialog()
            }
            else -> {
                PartyBannedMemberDialog()
            }
        }.also {
            val params = Bundle()
            // Throws if the owner dialog has no arguments; a missing id is stored as null.
            params.putString("id", owner.arguments!!.getString("id"))
            it.arguments = params
            fragments.put(position, it)
        }
    }

    override fun getItemCount(): Int = itemCount
}
