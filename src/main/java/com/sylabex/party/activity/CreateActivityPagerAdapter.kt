/*
 * Supplies the two pages of the create-activity pager. Position 0 is the quick-create fragment and
 * position 1 the custom-create fragment, and each gets the owner's partyId under "party_id".
 */
package com.sylabex.party.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class CreateActivityPagerAdapter(
    private val owner: CreateActivityActivity,
    activity: CreateActivityActivity
) : FragmentStateAdapter(activity) {
    /**
     * Must match the branches in createFragment, because any position beyond them reaches the
     * IllegalArgumentException.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        val owner = this.owner
        return when (position) {
            0 -> QuickCreateActivityFragment().apply {
                arguments = Bundle().apply {
                    putString("party_id", owner.partyId)
                }
            }

            1 -> CustomCreateActivityFragment().apply {
                arguments = Bundle().apply {
                    putString("party_id", owner.partyId)
                }
            }

            else -> throw IllegalArgumentException("Invalid position")
        }

    }
}
