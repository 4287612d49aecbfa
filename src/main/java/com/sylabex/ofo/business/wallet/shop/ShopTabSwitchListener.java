/*
 * Moves the shop pager to the page of the vertical tab that was tapped.
 */
package com.sylabex.ofo.business.wallet.shop;

import app.ui.binding.ActivityShopBinding;

import com.sylabex.third.verticaltablayout.VerticalTabLayout;

public final class ShopTabSwitchListener implements VerticalTabLayout.OnTabSelectListener {
    public final ShopActivity activity;

    public ShopTabSwitchListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void selectPage(final int position) {
        ActivityShopBinding binding = activity.getBinding();
        // Passing false jumps straight to the page without a smooth scroll animation.
        binding.viewPager.setCurrentItem(position, false);
    }
}
