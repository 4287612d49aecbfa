/*
 * Holds one coin amount choice and a mutable selected flag. equals, hashCode and toString all read
 * both fields, so flipping selected changes both equality and the hash.
 */
package com.sylabex.party.lucky;

import androidx.core.app.k_2;

public final class CoinItem {

    public final int coin;

    public boolean selected;

    public CoinItem(int coin, boolean selected) {
        this.coin = coin;
        this.selected = selected;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CoinItem(coin=");
        sb.append(this.coin);
        sb.append(", selected=");
        return k_2.s(sb, this.selected, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoinItem)) {
            return false;
        }
        CoinItem coinItem = (CoinItem) obj;
        if (this.coin != coinItem.coin) {
            return false;
        }
        return this.selected == coinItem.selected;
    }

    @Override
    public final int hashCode() {
        // Example: coin 10 with selected true gives 10 * 31 + 1231 = 1541, and with selected false
        // gives 310 + 1237 = 1547.
        return (this.coin * 31) + (this.selected ? 1231 : 1237);
    }
}
