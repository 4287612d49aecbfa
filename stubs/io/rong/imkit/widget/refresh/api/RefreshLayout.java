// Replacement for RongCloud IM kit's RefreshLayout: what headers, footers and listeners may ask of the refresh layout.
package io.rong.imkit.widget.refresh.api;

import android.view.ViewGroup;

import io.rong.imkit.widget.refresh.constant.RefreshState;

public interface RefreshLayout {
    ViewGroup getLayout();

    RefreshState getState();

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
