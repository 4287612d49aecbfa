/*
 * ViewPager2 callback that shows the cover preview's position as "current/total" in the activity's
 * pageIndicator.
 */
package com.sylabex.party.coverphoto;

import databinding.CoverPreviewBinding;

import androidx.viewpager2.widget.ViewPager2;

public final class CoverPreviewPageListener extends ViewPager2.OnPageChangeCallback {
    public final CoverPreviewActivity activity;

    public CoverPreviewPageListener(CoverPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(final int position) {
        CoverPreviewActivity coverPreviewActivity = this.activity;
        ((CoverPreviewBinding) coverPreviewActivity.getBinding()).pageIndicator.setText((position +1)+ "/"+coverPreviewActivity.getCovers().size());
    }
}
