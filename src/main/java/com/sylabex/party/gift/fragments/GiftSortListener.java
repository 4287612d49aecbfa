/*
 * Single-method callback that receives the chosen GiftSort.
 */
package com.sylabex.party.gift.fragments;

import com.sylabex.party.entity.GiftSort;

public interface GiftSortListener {
    void onSortSelected(GiftSort giftSort);
}
