/*
 * Extends the RongIM fixed linear layout manager only to guard list layout. Both constructors pass
 * straight to the parent, and a layout pass that throws an Exception is logged rather than
 * rethrown.
 */
package com.sylabex.ofo.business.chat.core;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.sylabex.ofo.util.LogUtils;

import io.rong.imkit.widget.FixedLinearLayoutManager;

public class OfoFixedLinearLayoutManager extends FixedLinearLayoutManager {

    public OfoFixedLinearLayoutManager(Context context) {
        super(context);
    }

    public OfoFixedLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Layout failures are logged instead of crashing the list
    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            LogUtils.logError("OfoFixedLinearLayoutManager", e.getMessage());
        }
    }
}
