package com.sylabex.party.ranking;

/**
 * Item type is fixed at construction and getItemType returns it unchanged.
 */
public abstract class RankItemBase implements E1.a {
    public final int itemType;

    public RankItemBase(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public final int getItemType() {
        return this.itemType;
    }
}
