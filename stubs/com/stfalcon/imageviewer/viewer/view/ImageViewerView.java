// Replacement for StfalconImageViewer's ImageViewerView: a black full-screen pager of images.
package com.stfalcon.imageviewer.viewer.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.stfalcon.imageviewer.viewer.adapter.ImagesPagerAdapter;

public class ImageViewerView extends FrameLayout {
    /** The pages' adapter, set by setImages. */
    public ImagesPagerAdapter p;
    private final ViewPager pager;
    private Runnable onDismiss;
    private View transitionView;

    public ImageViewerView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setImages(ImagesPagerAdapter adapter, int startPosition, Runnable onDismiss) {
        this.p = adapter;
        this.onDismiss = onDismiss;
        pager.setAdapter(adapter);
        pager.setCurrentItem(startPosition, false);
    }

    public int getCurrentPosition() {
        return pager.getCurrentItem();
    }

    public void setCurrentPosition(int position) {
        pager.setCurrentItem(position, false);
    }

    /** Closes the viewer (close); the image that opened it shows again. */
    public void d() {
        if (transitionView != null) {
            transitionView.setVisibility(View.VISIBLE);
        }
        if (onDismiss != null) {
            onDismiss.run();
        }
    }

    /** Opens the viewer over transitionView (open); the source image is hidden while the viewer shows it. */
    public void e(View transitionView, boolean animate) {
        this.transitionView = transitionView;
        if (transitionView != null) {
            transitionView.setVisibility(View.INVISIBLE);
        }
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(200L).start();
        }
    }
}
