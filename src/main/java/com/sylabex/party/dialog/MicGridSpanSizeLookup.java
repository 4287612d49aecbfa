/*
 * Sizes grid cells for a RecyclerView by asking its current adapter how many items it holds on
 * each lookup.
 */
package com.sylabex.party.dialog;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class MicGridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final GridLayoutManager layoutManager;

    public final RecyclerView recyclerView;

    public MicGridSpanSizeLookup(RecyclerView recyclerView, GridLayoutManager layoutManager) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
    }

    // A single item takes the whole row; otherwise each item takes one span.
    @Override
    public final int getSpanSize(int position) {
        RecyclerView.Adapter<?> adapter = this.recyclerView.getAdapter();
        Integer numValueOf = null;
        // Any other adapter, or none, leaves the count null and gives span 1.
        OfficialUserAdapter officialUserAdapter = adapter instanceof OfficialUserAdapter ? (OfficialUserAdapter) adapter : null;
        if (officialUserAdapter != null) {
            numValueOf = Integer.valueOf(officialUserAdapter.getItemCount());
        }
        // Example: spanCount 4 and one OfficialUserAdapter item gives 4; two items give 1 each.
        return (numValueOf != null && numValueOf.intValue() == 1) ? this.layoutManager.getSpanCount() : 1;
    }
}
