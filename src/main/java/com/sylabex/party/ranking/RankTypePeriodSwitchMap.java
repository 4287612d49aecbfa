/*
 * Builds a RankType table, then a RankPeriod table that maps TODAY through MONTHLY to 1 to 5. Both
 * tables are indexed by enum ordinal and filled once when the class loads.
 */
package com.sylabex.party.ranking;

public abstract class RankTypePeriodSwitchMap {
    public static final int[] $SwitchMap$com$sylabex$party$ranking$RankType;
    public static final int[] $SwitchMap$com$sylabex$party$ranking$RankPeriod;

    static {
        // The array is sized by values().length, so any constant that is not mapped keeps the
        // value 0 and matches no case.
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
        // Unlike RankPeriodTypeSwitchMap, this table gives HALL and MONTHLY case numbers 4 and 5
        // instead of leaving them at 0.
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
        try {
            // If the constant is missing at run time, the NoSuchFieldError is swallowed and only
            // that slot stays at 0.
            periodMap[RankPeriod.HALL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            periodMap[RankPeriod.MONTHLY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$sylabex$party$ranking$RankPeriod = periodMap;
    }
}
