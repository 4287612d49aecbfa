// Replacement for RongCloud IM kit's RefreshHeader: the view shown above the content while refreshing.
package io.rong.imkit.widget.refresh.api;

public interface RefreshHeader extends RefreshComponent {
}
