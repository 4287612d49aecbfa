/*
 * Immutable pairing of an int sort id with its GiftSort entity, both fixed in the constructor.
 */
package com.sylabex.party;

import com.sylabex.party.entity.GiftSort;

public final class GiftSortPair {
    public final int sortId;
    
    public final GiftSort giftSort;
    
    public GiftSortPair(final int sortId, final GiftSort giftSort) {
        this.sortId = sortId;
        this.giftSort = giftSort;
    }
}
