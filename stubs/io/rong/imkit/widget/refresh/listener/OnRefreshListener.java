// Replacement for RongCloud IM kit's OnRefreshListener: told when a pull-to-refresh starts.
package io.rong.imkit.widget.refresh.listener;

import io.rong.imkit.widget.refresh.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
