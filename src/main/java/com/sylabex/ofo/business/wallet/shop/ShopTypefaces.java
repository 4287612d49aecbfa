/*
 * Supplies typefaces to the vertical tab layout: the title face for the selected tab and the body
 * face for every other tab.
 */
package com.sylabex.ofo.business.wallet.shop;

import android.graphics.Typeface;

import com.sylabex.third.verticaltablayout.VerticalTabLayout;

public final class ShopTypefaces implements VerticalTabLayout.TabStyler {
    public final Typeface titleTypeface;
    public final Typeface bodyTypeface;

    public final ShopActivity activity;

    public ShopTypefaces(ShopActivity act, Typeface title, Typeface body) {
        this.activity = act;
        this.titleTypeface = title;
        this.bodyTypeface = body;
    }

    /** The selected tab's title typeface. */
    @Override
    public Typeface selectedTypeface() {
        return titleTypeface;
    }

    @Override
    public Typeface normalTypeface() {
        return bodyTypeface;
    }

}
