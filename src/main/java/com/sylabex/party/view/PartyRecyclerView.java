/*
 * RecyclerView that reports whether the list has reached its end. This works only with a
 * LinearLayoutManager and an adapter; any other layout manager, or no adapter, gives false.
 */
package com.sylabex.party.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PartyRecyclerView extends RecyclerView {

    public PartyRecyclerView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // True when the list cannot scroll further down, or when it rests idle on its last item.
    public final boolean isScrolledToEnd() {
        boolean scrolledToEnd = false;
        if (getLayoutManager() != null && (getLayoutManager() instanceof LinearLayoutManager) && getAdapter() != null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();
            int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            int childCount = linearLayoutManager.getChildCount();
            int itemCount = linearLayoutManager.getItemCount();
            int scrollState = getScrollState();
            // Nothing left to scroll downward returns true, which includes an empty list or
            // content shorter than the view.
            if (!canScrollVertically(1)) {
                return true;
            }
            // Otherwise true only when idle (state 0) with the last item partly shown. For
            // example, with 20 items, last visible 19 and last completely visible 18, the result
            // is true.
            if (childCount > 0 && findLastVisibleItemPosition == itemCount - 1 && scrollState == 0 && linearLayoutManager.findLastCompletelyVisibleItemPosition() < getAdapter().getItemCount() - 1) {
                scrolledToEnd = true;
            }
            return scrolledToEnd;
        }
        return false;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
    }
}
