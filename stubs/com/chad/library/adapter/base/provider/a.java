// Replacement for BaseRecyclerViewAdapterHelper's BaseItemProvider under the shrunk name a: one item type of a
// BaseProviderMultiAdapter, with its layout, its binding and its click hooks.
package com.chad.library.adapter.base.provider;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class a<T> {
    /** The item type this provider binds (itemViewType). */
    public abstract int b();

    /** The layout of its rows (layoutId). */
    public abstract int c();

    /** Binds one item (convert). */
    public abstract void a(BaseViewHolder helper, T item);

    /** A click on a row (onClick); does nothing unless overridden. */
    public void d(BaseViewHolder helper, View view, T data, int position) {
    }

    /** A click on a child view of a row (onChildClick); does nothing unless overridden. */
    public void e(BaseViewHolder helper, View view, T data, int position) {
    }
}
