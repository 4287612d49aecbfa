package com.sylabex.ofo.business.components;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Tied to one OfoListView and handles both refresh and load-more callbacks.
 */
public final class OfoListViewRefreshListener implements OnRefreshListener, OnLoadMoreListener {
    public final OfoListView listView;

    public OfoListViewRefreshListener(OfoListView listView) {
        this.listView = listView;
    }

    /** A pull-down asks the list's loader for the first page again. */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        LoadingListener listener = listView.getLoadDataListener();
        if (listener != null) {
            listener.onLoadingChanged(false);
        }
    }

    /** A pull-up asks the list's loader for the next page. */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LoadingListener listener = listView.getLoadDataListener();
        if (listener != null) {
            listener.onLoadingChanged(true);
        }
    }
}
