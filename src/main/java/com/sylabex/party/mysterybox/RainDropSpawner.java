/*
 * Each run is chained from the one before it through container.postDelayed, so the chain ends only
 * when the count check fails.
 */
package com.sylabex.party.mysterybox;

import android.widget.FrameLayout;

import java.util.LinkedList;

// Drops one box with four images and reschedules itself, at most 35 boxes in total
public final class RainDropSpawner implements Runnable {
    public final BoxRainView view;

    public RainDropSpawner(BoxRainView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        BoxRainView view = this.view;
        // dropCount values 0 through 34 pass, giving 35 boxes; with 250 ms between them, the last
        // one starts about 8.5 s after the first.
        if (view.dropCount <= 34) {
            if (view.areaWidth == 0) {
                view.areaWidth = view.getWidth();
                // The extra 500 matches the highest start offset of -500, so each box ends its
                // fall at or below the bottom edge.
                view.fallDistance = view.getHeight() + 500;
            }
            LinkedList<BoxRainView.RainDrop> dropPool = view.dropPool;
            BoxRainView.RainDrop drop = dropPool.isEmpty() ? view.new RainDrop(view.getContext()) : dropPool.poll();
            drop.body.setEnabled(true);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            view.addImageDrop();
            params.topMargin = view.random.nextInt(200) - 500;
            view.addImageDrop();
            // nextInt(areaWidth - 300) needs a view wider than 300 pixels, or it throws.
            params.leftMargin = view.random.nextInt(view.areaWidth - 300);
            view.addImageDrop();
            drop.setLayoutParams(params);
            view.addImageDrop();
            view.container.addView(drop);
            view.animateFall(drop, true);
            drop.clickListener = new BoxRainClickListener(0, view, drop);
            view.dropCount++;
            view.container.postDelayed(new RainDropSpawner(view), 250L);
        }
    }
}
