/*
 * Reacts to tab changes on the create-activity screen by switching the tab label's text
 * appearance. On selection it also records a create_activity event tagged with the chosen tab.
 */
package com.sylabex.party.activity;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.sylabex.ofo.business.analyse.GAEvent;

import java.util.concurrent.atomic.AtomicInteger;

public final class CreateActivityTabListener implements TabLayout.OnTabSelectedListener {
    public final CreateActivityActivity activity;

    public CreateActivityTabListener(CreateActivityActivity createActivityActivity) {
        this.activity = createActivityActivity;
    }

    // Tab selected: highlight the label and log the chosen tab
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        TextView tabTv;
        // A null tab skips both the style change and the event.
        if (tab != null) {
            if ((tabTv = this.activity.findTabTextView(tab)) != null) {
                tabTv.setTextAppearance(2131951900);
            }
            // Position 0 reports "quick_post"; every other position, for example 1, reports
            // "custom_activity".
            String str = "quick_post";
            if (tab.getPosition() != 0) {
                str = "custom_activity";
            }
            AtomicInteger eventCount = GAEvent.eventCount;
            // The event from n_2.m() gets its name, campaign and tab before track is called.
            GAEvent imprEvent = androidx.work.n_2.m();
            imprEvent.setEvent("create_activity");
            imprEvent.setCampaign("party_chat");
            imprEvent.putString("tab", str);
            imprEvent.track();
        }
    }

    // Tab unselected: restore the normal label style
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        TextView tabTv = this.activity.findTabTextView(tab);
        if (tabTv != null) {
            tabTv.setTextAppearance(2131951901);
        }
    }

    /**
     * Reselecting a tab changes nothing.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
