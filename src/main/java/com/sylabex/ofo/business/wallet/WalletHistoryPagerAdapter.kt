/*
 * Supplies the two history pages for WalletHistoryActivity: position 0 gets an
 * IncomeHistoryFragment and position 1 an ExpenditureHistoryFragment. Each receives the activity's
 * account under the "account" argument. The count is fixed at 2, so the IllegalArgumentException
 * branch cannot be reached unless getItemCount changes.
 */
package com.sylabex.ofo.business.wallet

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class WalletHistoryPagerAdapter(
    private val activity: WalletHistoryActivity,
    fragmentActivity: WalletHistoryActivity
) : FragmentStateAdapter(fragmentActivity) {
    /**
     * This count must match the tab labels in WalletHistoryActivity, which name only positions 0
     * and 1.
     */
    override fun getItemCount(): Int = 2
    
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> IncomeHistoryFragment().apply {
                arguments = Bundle().apply {
                    // account is read from the activity's intent when the page is created. Passing
                    // it as an argument lets it survive fragment re-creation.
                    putString("account", this@WalletHistoryPagerAdapter.activity.account)
                }
            }

            1 -> ExpenditureHistoryFragment().apply {
                arguments = Bundle().apply {
                    putString("account", this@WalletHistoryPagerAdapter.activity.account)
                }
            }

            else -> throw IllegalArgumentException("Invalid position: $position")
        }
    }
}
