package com.sylabex.party.dailyreward;

import kotlin.Pair;

public abstract class DailyRewardPairHolder {
    /**
     * Both halves are null, so callers must null-check first and second. The field is not final,
     * so any code can reassign it.
     */
    public static Pair EMPTY_PAIR = new Pair(null, null);
}
