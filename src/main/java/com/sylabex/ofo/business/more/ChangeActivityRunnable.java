package com.sylabex.ofo.business.more;

/** Runs one of ChangeActivity's deferred actions, chosen by index. */
public final class ChangeActivityRunnable implements Runnable {
    public final ChangeActivity activity;
    public final int index;

    /**
     * The activity stays strongly referenced for as long as this runnable is held.
     */
    public ChangeActivityRunnable(ChangeActivity changeActivity, int index) {
        this.index = index;
        this.activity = changeActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Indexes 0 and 1 each select their own restart. Every other value, negative ones
        // included, runs the third.
        int index = this.index;
        ChangeActivity changeActivity = this.activity;
        switch (index) {
            case 0:
                ChangeActivity$onCreate$17$2.restart(changeActivity);
                break;
            case 1:
                ChangeActivity$onCreate$18$2.restart(changeActivity);
                break;
            default:
                ChangeActivity$onCreate$20$onItemSelected$2.restart(changeActivity);
                break;
        }
    }
}
