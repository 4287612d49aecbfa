// Replacement for RongCloud IM kit's RefreshKernel: the refresh layout as handed to its header and footer.
package io.rong.imkit.widget.refresh.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
