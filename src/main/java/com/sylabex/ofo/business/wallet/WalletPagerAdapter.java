/*
 * Supplies ViewPager2 with two wallet pages, creating a fresh fragment on each request: position 0
 * gives a CoinsFragment and position 1 gives a DiamondFragment.
 */
package com.sylabex.ofo.business.wallet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class WalletPagerAdapter extends FragmentStateAdapter {
    @Override
    public final int getItemCount() {
        return 2;
    }

    @Override
    public final Fragment createFragment(int position) {
        if (position != 0) {
            if (position == 1) {
                return new DiamondFragment();
            }
            // Any other position, such as 2 or -1, throws IllegalArgumentException; getItemCount
            // keeps ViewPager2 within 0 and 1.
            throw new IllegalArgumentException("Invalid position: " + position);
        }
        return new CoinsFragment();
    }

    public WalletPagerAdapter(FragmentActivity activity) {
        super(activity);
    }
}
