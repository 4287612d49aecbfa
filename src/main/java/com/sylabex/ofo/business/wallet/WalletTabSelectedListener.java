/*
 * Restyles wallet tabs as they gain or lose selection. Each time a non-null tab is selected, it
 * also logs an analytics event that names the chosen tab.
 */
package com.sylabex.ofo.business.wallet;

import com.google.android.material.tabs.TabLayout;
import com.sylabex.ofo.business.analyse.GAEvent;

import java.util.concurrent.atomic.AtomicInteger;

public final class WalletTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final WalletActivity activity;

    public WalletTabSelectedListener(WalletActivity walletActivity) {
        this.activity = walletActivity;
    }


    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // The style call comes before the null check, so it receives the tab exactly as given.
        WalletActivity.updateTabStyle(activity, tab, true);
        if (tab != null) {


            // Position 0 maps to "Coins", and every other position, for example 1 or 2, maps to
            // "Diamonds".
            String tabName = tab.getPosition() == 0 ? "Coins" : "Diamonds";

            AtomicInteger eventSequence = GAEvent.analyticsCounter;
            GAEvent event = androidx.work.n_2.r();
            event.setPageName("wallet");
            event.setCampaign("recharge");
            event.putString("tab", tabName);
            event.track();

        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        WalletActivity.updateTabStyle(activity, tab, false);
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {


    }


}
