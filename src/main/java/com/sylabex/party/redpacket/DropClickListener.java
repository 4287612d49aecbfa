/*
 * Forwards a tap on one drop to CoinsRainView.openDrop, which counts the tap and switches that
 * drop to the opened box image.
 */
package com.sylabex.party.redpacket;

import android.view.View;

/**
 * 宝箱的点击监听
 */
public final class DropClickListener implements View.OnClickListener {
    public final CoinsRainView rainView;
    public final CoinsRainView.RainDrop drop;

    public DropClickListener(final CoinsRainView rainView,
                             final CoinsRainView.RainDrop drop) {
        this.rainView = rainView;
        this.drop = drop;
    }

    @Override
    public final void onClick(final View view) {
        CoinsRainView.openDrop(rainView, drop);
    }
}
