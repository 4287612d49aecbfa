/*
 * Gives each list entry a fixed view type, which the multi-type adapter reads through getItemType.
 */
package com.sylabex.party.ranking;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class RankItemBase implements MultiItemEntity {
    public final int itemType;

    public RankItemBase(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public final int getItemType() {
        return this.itemType;
    }
}
