/*
 * Holds lookup tables that map RankPeriod and RankType ordinals to small case numbers for switch
 * statements, filled once when the class loads. For example, periodMap[TODAY.ordinal()] holds 1,
 * so a TODAY value selects case 1.
 */
package com.sylabex.party.ranking;

public abstract class RankPeriodTypeSwitchMap {
    public static final int[] $SwitchMap$com$sylabex$party$ranking$RankPeriod;
    public static final int[] $SwitchMap$com$sylabex$party$ranking$RankType;

    static {
        // Slots that are never written, such as HALL and MONTHLY here, stay 0, which matches no
        // case number.
        int[] periodMap = new int[RankPeriod.values().length];
        try {
            periodMap[RankPeriod.TODAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            periodMap[RankPeriod.YESTERDAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            periodMap[RankPeriod.WEEKLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$sylabex$party$ranking$RankPeriod = periodMap;
        int[] typeMap = new int[RankType.values().length];
        try {
            typeMap[RankType.CP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[RankType.WEALTH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[RankType.CHARM.ordinal()] = 3;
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
