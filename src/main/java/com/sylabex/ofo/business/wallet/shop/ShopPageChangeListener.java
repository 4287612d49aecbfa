/*
 * Keeps the shop's vertical tab strip in step with the pager. Each time a page is selected, it
 * logs an analytics event carrying that page's tab title.
 */
package com.sylabex.ofo.business.wallet.shop;

import app.ui.binding.ActivityShopBinding;

import androidx.viewpager2.widget.ViewPager2;

import com.sylabex.ofo.business.analyse.GAEvent;

import java.util.concurrent.atomic.AtomicInteger;

public final class ShopPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final ShopActivity activity;

    public ShopPageChangeListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(final int position) {
        super.onPageSelected(position);

        ActivityShopBinding binding = activity.getBinding();
        binding.tabLayout.setTabSelected(position);

        AtomicInteger eventSequence = GAEvent.analyticsCounter;
        GAEvent event = androidx.work.n_2.r();
        event.setPageName("shop");
        // The title comes from the activity's tab list at the same index, so page 2 reports the
        // third tab's title.
        event.putString("tab",
                activity
                        .getTabs()
                        .get(position)
                        .getTitle());
        event.track();

    }
}
