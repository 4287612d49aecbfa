package app.util;

import app.ui.TestSuiteFragment;

/**
 * A task run for one of the app's screens; kind 22: a row of the ad mediation test suite's list
 * changed, so the list page (the target TestSuiteFragment) redraws.
 */
public final class FontWeightMeasurer implements Runnable {
    public final Object target;
    public final int kind;

    public FontWeightMeasurer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 22) {
            ((TestSuiteFragment) target).refresh();
        }
    }
}
