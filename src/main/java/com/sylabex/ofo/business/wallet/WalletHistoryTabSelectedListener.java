/*
 * Forwards selection changes from a Material TabLayout to the wallet history activity, which
 * restyles each tab as selected or unselected.
 */
package com.sylabex.ofo.business.wallet;

import com.google.android.material.tabs.TabLayout;

public final class WalletHistoryTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final WalletHistoryActivity activity;

    public WalletHistoryTabSelectedListener(final WalletHistoryActivity walletHistoryActivity) {
        this.activity = walletHistoryActivity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        activity.updateTabStyle(tab, true);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        activity.updateTabStyle(tab, false);
    }

    /**
     * Reselecting a tab that is already selected leaves its style unchanged.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
