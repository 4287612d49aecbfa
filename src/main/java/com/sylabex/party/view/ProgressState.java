/*
 * Mutable percent float beside a count fixed at construction; percent starts at 0.
 */
package com.sylabex.party.view;

import java.text.DecimalFormat;

public final class ProgressState {
    public float percent;
    public final int count;

    static {
        new DecimalFormat("0.0%");
    }

    public ProgressState(int count) {
        this.count = count;
    }
}
