package com.sylabex.party.dailyreward;

import android.animation.Animator;
import android.view.View;

import kotlin.Pair;

public abstract class DailyRewardPairHolder {
    /**
     * The reward bubble whose bob animation runs, and that animation. Both halves are null, so
     * callers must null-check first and second. The field is not final, so any code can reassign it.
     */
    public static Pair<View, Animator> EMPTY_PAIR = new Pair<>(null, null);
}
