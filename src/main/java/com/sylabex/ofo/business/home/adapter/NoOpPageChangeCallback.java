/*
 * Gives a ViewPager2 a page callback that reacts to nothing: each of its three overrides only
 * forwards its arguments to the base class.
 */
package com.sylabex.ofo.business.home.adapter;

import androidx.viewpager2.widget.ViewPager2;

public final class NoOpPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        // Selections are ignored; the position goes to super unchanged.
        super.onPageSelected(position);
    }
}
