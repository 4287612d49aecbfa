/*
 * Holds a single RankType table that maps ordinals to switch case numbers, built once when the
 * class loads.
 */
package com.sylabex.party.ranking;

public abstract class RankTypeOnlySwitchMap {
    public static final int[] $SwitchMap$com$sylabex$party$ranking$RankType;

    static {
        // The numbering differs from the other tables: WEALTH is 1 and CP is 3 here. Case numbers
        // therefore cannot be shared across these classes.
        int[] typeMap = new int[RankType.values().length];
        try {
            typeMap[RankType.WEALTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[RankType.CHARM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[RankType.CP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[RankType.ROOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[RankType.PARTNER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$sylabex$party$ranking$RankType = typeMap;
    }
}
