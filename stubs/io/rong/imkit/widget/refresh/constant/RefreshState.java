// Replacement for RongCloud IM kit's RefreshState: the stages of a pull-to-refresh or load-more.
package io.rong.imkit.widget.refresh.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, Refreshing, Loading, RefreshFinish, LoadFinish
}
