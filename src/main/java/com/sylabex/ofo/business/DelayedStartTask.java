/*
 * Runnable with two jobs chosen by kind. Kind 0 starts the splash intent built by a
 * ColdStartActivity and then finishes that activity. Any other kind calls the experiment demo
 * launcher's start.
 */
package com.sylabex.ofo.business;

import android.content.Intent;

import app.startup.ExperimentHost;

import com.sylabex.experiment.GrowthBookDemoLauncher;

public final class DelayedStartTask implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedStartTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ColdStartActivity activity = (ColdStartActivity) this.target;
                int i = ColdStartActivity.defaultFlag;
                // buildSplashIntent comes from the activity, so the target must be a
                // ColdStartActivity or the cast above throws.
                Intent intent = activity.buildSplashIntent();
                activity.startActivity(intent);
                // Finishing right after the start takes the cold start screen off the back stack.
                activity.finish();
                return;
            }
            default: {
                ExperimentHost host = (ExperimentHost) this.target;
                // The target is cast but not used further; only the static start call runs.
                GrowthBookDemoLauncher.start();
                return;
            }
        }
    }
}
