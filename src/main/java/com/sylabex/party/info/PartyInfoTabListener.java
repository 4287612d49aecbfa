/*
 * Tab listener that reports each tab selection to its PartyInfoBottomSheetDialog through trackTab;
 * unselect and reselect do nothing.
 */
package com.sylabex.party.info;

import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

public final class PartyInfoTabListener implements TabLayout.OnTabSelectedListener {

    public final PartyInfoBottomSheetDialog dialog;

    public PartyInfoTabListener(PartyInfoBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onTabSelected(@Nullable TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }
        // Position 0 gives "profile" and every other position gives "activity", so a tab at
        // position 2 is also tracked as "activity"; null tabs are skipped.
        boolean isActivity = 0 != tab.getPosition();
        dialog.trackTab(isActivity ? "activity" : "profile");
    }

    @Override
    public final void onTabUnselected(@Nullable TabLayout.Tab tab) {
        // EMPTY
    }

    @Override
    public final void onTabReselected(@Nullable TabLayout.Tab tab) {
        // EMPTY
    }
}
