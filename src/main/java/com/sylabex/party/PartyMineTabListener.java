package com.sylabex.party;

import com.google.android.material.tabs.TabLayout;

public final class PartyMineTabListener implements com.google.android.material.tabs.c_2 {
    @Override
    public final void a(TabLayout.Tab tab) {
        // A null tab is passed on as position 0.
        com.facebook.appevents.cloudbridge.d_2.I(tab != null ? tab.getPosition() : 0,
                "sp_key_party_home_mine_tab_show_position");
    }

    @Override
    public final void b(TabLayout.Tab tab) {
    }

    @Override
    public final void c(TabLayout.Tab tab) {
    }
}
