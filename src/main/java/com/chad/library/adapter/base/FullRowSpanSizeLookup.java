/*
 * Sets grid span sizes: positions whose adapter view type is one of four fixed values fill the
 * whole row, and every other position gets whatever the wrapped lookup returns.
 */
package com.chad.library.adapter.base;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class FullRowSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final BaseQuickAdapter<?, ?> a;
    public final GridLayoutManager.SpanSizeLookup c;
    /**
     * Cast to GridLayoutManager when a full-row view type is hit, so this must be a grid manager.
     */
    public final RecyclerView.LayoutManager b;

    public FullRowSpanSizeLookup(BaseQuickAdapter<?, ?> adapter, RecyclerView.LayoutManager layoutManager, GridLayoutManager.SpanSizeLookup delegate) {
        this.a = adapter;
        this.b = layoutManager;
        this.c = delegate;
    }

    @Override
    public final int getSpanSize(int position) {
        int viewType = a.getItemViewType(position);
        // These special item view types take the whole row
        return viewType != 268436821 && viewType != 268435729 && viewType != 268436275 && viewType != 268436002 ? c.getSpanSize(position) : ((GridLayoutManager) b).getSpanCount();
    }
}
