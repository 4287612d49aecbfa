// Replacement for BaseRecyclerViewAdapterHelper's BaseProviderMultiAdapter: rows made and bound by the provider of their item type.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.provider.a;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseProviderMultiAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    private final SparseArray<a<T>> providers = new SparseArray<>();

    public BaseProviderMultiAdapter(List<T> data) {
        super(0, data);
    }

    public BaseProviderMultiAdapter() {
        this(null);
    }

    /** The item type of the item at a data index. */
    protected abstract int getItemType(List<? extends T> data, int position);

    public void addItemProvider(a<T> provider) {
        providers.put(provider.b(), provider);
    }

    private a<T> provider(int viewType) {
        a<T> provider = providers.get(viewType);
        if (provider == null) {
            throw new IllegalStateException("No item provider for item type " + viewType);
        }
        return provider;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getItemType(j, position);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, provider(viewType).c());
    }

    /**
     * Unlike the library, payload binds don't reach the provider here; the base payload convert
     * does nothing.
     */
    @Override
    protected void convert(BaseViewHolder holder, T item) {
        provider(holder.getItemViewType()).a(holder, item);
    }

    /** Without an adapter-wide item click listener, a row click goes to its provider. */
    @Override
    protected void bindViewClickListener(BaseViewHolder holder, int viewType) {
        super.bindViewClickListener(holder, viewType);
        // Unlike the library, long clicks and the provider's child clicks aren't routed to the
        // provider.
        if (o == null) {
            a<T> provider = provider(viewType);
            holder.itemView.setOnClickListener(v -> {
                int position = dataPosition(holder);
                if (position >= 0) {
                    provider.d(holder, v, j.get(position), position);
                }
            });
        }
    }
}
