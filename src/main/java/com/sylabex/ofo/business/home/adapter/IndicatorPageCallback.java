/*
 * Turns page selections in a ViewPager2 into rendering work. When a page is selected, it posts a
 * HomeCardRenderTask to the host adapter's main handler, carrying the stored dot container,
 * counter view, tracker, colour array and label together with the new position.
 */
package com.sylabex.ofo.business.home.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import card.CardItem;

public final class IndicatorPageCallback extends ViewPager2.OnPageChangeCallback {
    public final CardStackAdapter host;
    public final LinearLayout dotContainer;
    public final TextView counterView;
    public final CardItem tracker;
    public final int[] colors;
    public final String label;

    public IndicatorPageCallback(CardStackAdapter host, LinearLayout dotContainer, TextView counterView, CardItem tracker, int[] colors, String label) {
        this.host = host;
        this.dotContainer = dotContainer;
        this.counterView = counterView;
        this.tracker = tracker;
        this.colors = colors;
        this.label = label;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        // Posting queues the render on the handler's looper instead of running it inside the pager
        // callback. Each selection posts its own task, so quick swipes can queue several.
        host.mainHandler.post(new HomeCardRenderTask(dotContainer, position, counterView, tracker, colors, host, label));
    }
}
