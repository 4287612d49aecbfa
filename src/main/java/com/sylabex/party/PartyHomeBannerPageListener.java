/*
 * Page-change listener that sends one impression event per banner, the first time its page is
 * selected. It bounds-checks the position, skips banners already flagged, sets the flag, and then
 * tracks the name with page "party_list", element "banner" and tab "Popular". Scroll callbacks are
 * ignored.
 */
package com.sylabex.party;

import com.sylabex.ofo.business.analyse.GAEvent;
import com.sylabex.party.entity.PartyActivitiesBanner;
import com.sylabex.party.entity.PartyActivitiesBannerInfo;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.concurrent.atomic.AtomicInteger;

public final class PartyHomeBannerPageListener implements OnPageChangeListener {
    public final PartyActivitiesBannerInfo info;

    public PartyHomeBannerPageListener(PartyActivitiesBannerInfo partyActivitiesBannerInfo) {
        this.info = partyActivitiesBannerInfo;
    }

    @Override
    public final void onPageSelected(int position) {
        // Example: with three banners, positions 0 to 2 pass, while position 3 or -1 returns
        // without tracking.
        if (position < 0 || position >= this.info.getRes().size()) {
            return;
        }
        if (this.info.getRes().get(position).getHasImpressionTrack()) {
            return;
        }
        // The flag is set before tracking, so selecting the same page again returns at the check
        // above.
        this.info.getRes().get(position).setHasImpressionTrack(true);
        AtomicInteger atomicInteger = GAEvent.eventCount;
        GAEvent event = androidx.work.n_2.m();
        event.setPageName("party_list");
        event.setPageElement("banner");
        PartyActivitiesBanner banner = this.info.getRes().get(position);
        event.putString("name", banner.getName());
        event.putString("tab", "Popular");
        event.track();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
