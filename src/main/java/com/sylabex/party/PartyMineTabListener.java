/*
 * Tab listener that, on selection, calls d_2.I with the tab's position and the key
 * "sp_key_party_home_mine_tab_show_position". Unselect and reselect do nothing.
 */
package com.sylabex.party;

import com.google.android.material.tabs.TabLayout;

public final class PartyMineTabListener implements TabLayout.OnTabSelectedListener {
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // A null tab is passed as position 0.
        com.facebook.appevents.cloudbridge.d_2.I(tab != null ? tab.getPosition() : 0,
                "sp_key_party_home_mine_tab_show_position");
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
