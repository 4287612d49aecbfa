package com.sylabex.party.entity;

/**
 * Plain holder with no behaviour. ratio, selected and text default to 0, false and null.
 */
public final class PartyTextStyle {
    public float ratio;
    public boolean selected;
    public String text;
}
