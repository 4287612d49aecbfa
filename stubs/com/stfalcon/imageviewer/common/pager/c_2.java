// Replacement for StfalconImageViewer's RecyclingPagerAdapter.ViewHolder under the shrunk name c_2: one page view.
package com.stfalcon.imageviewer.common.pager;

import android.view.View;

public abstract class c_2 {
    public final View itemView;

    public c_2(View itemView) {
        this.itemView = itemView;
    }
}
