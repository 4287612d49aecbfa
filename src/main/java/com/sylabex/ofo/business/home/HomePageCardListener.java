/*
 * Listens to a card stack for one HomePhotoFragment. When a card appears, it drives that
 * fragment's impression tracking and load state using the fragment's own position fields.
 */
package com.sylabex.ofo.business.home;

import android.view.View;

import analytics.Analytics;
import cardstack.CardStackListener;
import com.sylabex.ofo.business.analyse.GAEvent;
import com.sylabex.ui.cardstackview.Direction;

/**
 * Only onCardAppeared acts. Drag, disappear, rewind, swipe and empty-stack events are ignored.
 */
public final class HomePageCardListener implements CardStackListener {
    /**
     * Fragment whose fields are read on each card appearance.
     */
    public final HomePhotoFragment host;

    public HomePageCardListener(HomePhotoFragment homePhotoFragment) {
        this.host = homePhotoFragment;
    }

    @Override
    public final void onCardAppeared(int position, View view) {
        HomePhotoFragment host = this.host;

        // Cards at any other position are ignored.
        if (position == host.userPosition) {
            host.trackImpression();

            // The loading event is sent only when loadState equals 2, a pager exists, and its
            // current page equals photoPosition.
            if (host.loadState == 2 && host.viewPager != null && host.photoPosition == host.viewPager.getCurrentItem()) {
                GAEvent loadingView = Analytics.createEvent("impr", "page_name", "home", "page_element", "loading");
                loadingView.putString("campaign", "social");
                loadingView.track();
            }

            // Photo positions 0 to 2 refresh the load state; 3 and beyond skip it.
            if (host.photoPosition < 3) {
                host.updateLoadState();
            }
        }
    }

    @Override
    public final void onCardDragging(Direction direction, float ratio) {
    }

    @Override
    public final void onCardDisappeared(int position, View view) {
    }

    @Override
    public final void onCardRewound() {
    }

    @Override
    public final void onCardSwiped(Direction direction, View view) {
    }

    @Override
    public final void onStackEmpty() {
    }
}
