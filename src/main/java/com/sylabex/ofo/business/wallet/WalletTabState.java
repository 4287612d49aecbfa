/*
 * Holds three mutable tab indexes: selectedTab starts at -1, and lastTab and pendingTab start at
 * 0.
 */
package com.sylabex.ofo.business.wallet;

public final class WalletTabState {
    public int lastTab;
    public int pendingTab;
    public int selectedTab;

    public WalletTabState() {
        this.selectedTab = -1;
    }
}
