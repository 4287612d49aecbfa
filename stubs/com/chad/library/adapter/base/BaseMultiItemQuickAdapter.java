// Replacement for BaseRecyclerViewAdapterHelper's BaseMultiItemQuickAdapter: one layout per item type, the type read from each item.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.item.ItemTypeProvider;

/** Items must implement ItemTypeProvider; each item type needs a layout registered with addItemType. */
public abstract class BaseMultiItemQuickAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    public BaseMultiItemQuickAdapter() {
        this(null);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    public void registerItemType(int type, int layoutResId) {
        addItemType(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return ((ItemTypeProvider) j.get(position)).getItemType();
    }

    @Override
    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = layouts.get(viewType);
        if (layoutResId == 0) {
            throw new IllegalArgumentException("No layout registered for item type " + viewType);
        }
        return createBaseViewHolder(parent, layoutResId);
    }
}
