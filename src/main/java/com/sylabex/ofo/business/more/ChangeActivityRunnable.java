/*
 * A Runnable that calls ChangeActivity.Companion.restartApp with the activity it holds, whatever
 * index it was built with.
 */
package com.sylabex.ofo.business.more;

/** Runs one of ChangeActivity's deferred actions, chosen by index. */
public final class ChangeActivityRunnable implements Runnable {
    public final ChangeActivity activity;
    public final int index;

    public ChangeActivityRunnable(ChangeActivity changeActivity, int index) {
        this.index = index;
        this.activity = changeActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int index = this.index;
        ChangeActivity changeActivity = this.activity;
        // All three branches make the same restartApp call, so index 0, 1 or any other value,
        // negative included, gives the same result.
        switch (index) {
            case 0:
                ChangeActivity.Companion.restartApp(changeActivity);
                break;
            case 1:
                ChangeActivity.Companion.restartApp(changeActivity);
                break;
            default:
                ChangeActivity.Companion.restartApp(changeActivity);
                break;
        }
    }
}
