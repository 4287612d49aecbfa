package com.sylabex.ofo.business.components;

import listener.OnLoadMoreListener;
import listener.OnRefreshListener;

/**
 * Tied to one OfoListView and handles both refresh and load-more callbacks.
 */
public final class OfoListViewRefreshListener implements OnRefreshListener, OnLoadMoreListener {
    public final OfoListView listView;

    public OfoListViewRefreshListener(OfoListView listView) {
        this.listView = listView;
    }
}
