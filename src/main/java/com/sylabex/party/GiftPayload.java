/*
 * Immutable pair holding a gift entity and a string tag, both fixed at construction.
 */
package com.sylabex.party;

import com.sylabex.party.entity.Gift;

public final class GiftPayload {
    public final Gift gift;
    public final String tag;

    public GiftPayload(Gift gift, String str) {
        this.gift = gift;
        this.tag = str;
    }
}
