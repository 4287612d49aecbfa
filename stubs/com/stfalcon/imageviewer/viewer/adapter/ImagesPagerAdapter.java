// Replacement for StfalconImageViewer's ImagesPagerAdapter: one zoomable PhotoView page per image URL, loaded with Glide.
package com.stfalcon.imageviewer.viewer.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class ImagesPagerAdapter extends PagerAdapter {
    private final List<String> images;
    private final SparseArray<PhotoView> pages = new SparseArray<>();

    public ImagesPagerAdapter(List<String> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView page = new PhotoView(container.getContext());
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Always loads a String URL with Glide; the library hands each image to the caller's
        // ImageLoader.
        Glide.with(page).load(images.get(position)).into(page);
        pages.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        pages.remove(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Whether the page at position is zoomed in. */
    public boolean isScaled(int position) {
        PhotoView page = pages.get(position);
        return page != null && page.getScale() > 1f;
    }

    public void resetScale(int position) {
        PhotoView page = pages.get(position);
        if (page != null) {
            // Jumps to scale 1 at once; the library animates back to the view's minimum scale.
            page.setScale(1f);
        }
    }
}
