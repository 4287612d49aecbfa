/*
 * Holds one quantity choice and a mutable selected flag. equals, hashCode and toString read both
 * fields, so items with equal num but different selection are not equal and hash differently.
 */
package com.sylabex.party.lucky;

import androidx.core.app.k_2;

public final class QuantityItem {

    public final int num;

    public boolean selected;

    public QuantityItem(int num, boolean selected) {
        this.num = num;
        this.selected = selected;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("QuantityItem(num=");
        sb.append(this.num);
        sb.append(", selected=");
        return k_2.s(sb, this.selected, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuantityItem)) {
            return false;
        }
        QuantityItem quantityItem = (QuantityItem) obj;
        if (this.num != quantityItem.num) {
            return false;
        }
        return this.selected == quantityItem.selected;
    }

    @Override
    public final int hashCode() {
        // Example: num 5 with selected true gives 5 * 31 + 1231 = 1386, and with selected false
        // gives 155 + 1237 = 1392.
        return (this.num * 31) + (this.selected ? 1231 : 1237);
    }
}
