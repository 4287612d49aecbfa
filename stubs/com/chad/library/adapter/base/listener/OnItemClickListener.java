// Replacement for BaseRecyclerViewAdapterHelper's OnItemClickListener: called with the adapter, the row view and the item's data index.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public interface OnItemClickListener extends Function3<BaseQuickAdapter<?, ?>, View, Integer, Unit> {
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);

    @Override
    default Unit invoke(BaseQuickAdapter<?, ?> adapter, View view, Integer position) {
        onItemClick(adapter, view, position);
        return Unit.INSTANCE;
    }
}
