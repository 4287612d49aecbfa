/*
 * Callback that reports an item's position and whether its view became visible.
 */
package com.sylabex.party.util;

public interface ItemVisibilityListener {
    void onItemViewVisible(boolean visible, int position);
}
