package com.sylabex.ofo.business.wallet.shop;

import android.graphics.Typeface;

import tabstyle.TabStyler;

/**
 * The two typefaces and the activity are fixed at construction.
 */
public final class ShopTypefaces implements TabStyler {
    public final Typeface titleTypeface;
    public final Typeface bodyTypeface;

    public final ShopActivity activity;

    public ShopTypefaces(ShopActivity act, Typeface title, Typeface body) {
        this.activity = act;
        this.titleTypeface = title;
        this.bodyTypeface = body;
    }

}
