package com.sylabex.party.entity;

/**
 * One price option of a gift (Gift.priceDataList): count items for count × ratio coins, with its
 * label. Plain holder; fields default to 0, false and null.
 */
public final class PartyTextStyle {
    public int count;
    public float ratio;
    public boolean selected;
    public String text;
}
