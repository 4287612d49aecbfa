// Replacement for RongCloud IM kit's BaseAdapter: a RecyclerView adapter over providers, with headers, footers and an empty view.
package io.rong.imkit.widget.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private static final int TYPE_HEADER = -100000;
    private static final int TYPE_FOOTER = -200000;
    private static final int TYPE_EMPTY = -300000;

    protected List<T> mDataList = new ArrayList<>();
    protected ProviderManager<T> mProviderManager = new ProviderManager<>();
    protected IViewProviderListener<T> mListener;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private View emptyView;
    private int emptyLayoutId;

    public void setProviderManager(ProviderManager<T> providerManager) {
        mProviderManager = providerManager;
    }

    public void setItemClickListener(IViewProviderListener<T> listener) {
        mListener = listener;
    }

    public List<T> getData() {
        return mDataList;
    }

    public void setDataCollection(List<T> data) {
        mDataList = data == null ? new ArrayList<>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        int index = position - headers.size();
        return index >= 0 && index < mDataList.size() ? mDataList.get(index) : null;
    }

    public void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public int getHeadersCount() {
        return headers.size();
    }

    public int getFootersCount() {
        return footers.size();
    }

    public void setEmptyView(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    public void setEmptyView(int layoutId) {
        emptyLayoutId = layoutId;
        emptyView = null;
        notifyDataSetChanged();
    }

    private boolean showsEmpty() {
        return mDataList.isEmpty() && (emptyView != null || emptyLayoutId != 0);
    }

    @Override
    public int getItemCount() {
        return headers.size() + (showsEmpty() ? 1 : mDataList.size()) + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) return TYPE_HEADER - position;
        int index = position - headers.size();
        if (showsEmpty()) {
            if (index == 0) return TYPE_EMPTY;
            return TYPE_FOOTER - (index - 1);
        }
        if (index >= mDataList.size()) return TYPE_FOOTER - (index - mDataList.size());
        return mProviderManager.getItemViewType(mDataList.get(index));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) return wrap(parent, headers.get(TYPE_HEADER - viewType));
        if (viewType <= TYPE_FOOTER && viewType > TYPE_EMPTY) return wrap(parent, footers.get(TYPE_FOOTER - viewType));
        if (viewType == TYPE_EMPTY) {
            View view = emptyView != null ? emptyView
                    : LayoutInflater.from(parent.getContext()).inflate(emptyLayoutId, parent, false);
            return wrap(parent, view);
        }
        IViewProvider<T> provider = mProviderManager.getProvider(viewType);
        if (provider == null) {
            return new ViewHolder(parent.getContext(), new View(parent.getContext()));
        }
        return provider.onCreateViewHolder(parent, viewType);
    }

    private static ViewHolder wrap(ViewGroup parent, View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        FrameLayout holder = new FrameLayout(parent.getContext());
        holder.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.addView(view);
        return new ViewHolder(parent.getContext(), holder);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type < -1) return;
        IViewProvider<T> provider = mProviderManager.getProvider(type);
        if (provider == null) return;
        int index = position - headers.size();
        provider.bindViewHolder(holder, mDataList.get(index), index, mDataList, mListener);
    }
}
