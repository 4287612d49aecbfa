// Replacement for RongCloud IM kit's RefreshFooter: the view shown below the content while loading more.
package io.rong.imkit.widget.refresh.api;

public interface RefreshFooter extends RefreshComponent {
    /** Whether the footer took the no-more-data state. */
    boolean setNoMoreData(boolean noMoreData);
}
