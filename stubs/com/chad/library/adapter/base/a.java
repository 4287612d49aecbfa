// Replacement for BaseRecyclerViewAdapterHelper's BaseMultiItemQuickAdapter under the shrunk name a, used without type
// arguments: items of any type, bound by convert or by j, with D registering a layout per item type.
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class a extends BaseMultiItemQuickAdapter<Object, BaseViewHolder> {
    /** Registers the layout of an item type (addItemType). */
    public void D(int type, int layoutResId) {
        addItemType(type, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        j(holder, item);
    }

    /** Binds one item (convert under its shrunk name); a subclass overrides either this or convert. */
    protected void j(BaseViewHolder holder, Object item) {
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder holder, int viewType) {
        v(holder, viewType);
    }

    /** Called once for each new item holder (onItemViewHolderCreated under its shrunk name). */
    protected void v(BaseViewHolder holder, int viewType) {
    }
}
