/*
 * Runnable that turns a view's clickability back on when it runs. Every branch of the switch,
 * default included, calls setClickable(true), so the result is the same for any type value.
 */
package com.sylabex.party;

import android.view.View;

public final class EnableClickRunnable implements Runnable {
    /**
     * Selector read by run. Values 0 to 8 and any other int all take the same action.
     */
    public final int type;
    public final View view;

    public EnableClickRunnable(View view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void run() {
        int type = this.type;
        View view = this.view;
        // The view must be non-null by the time run executes, or setClickable throws a
        // NullPointerException.
        switch (type) {
            case 0:
                view.setClickable(true);
                return;
            case 1:
                view.setClickable(true);
                return;
            case 2:
                view.setClickable(true);
                return;
            case 3:
                view.setClickable(true);
                return;
            case 4:
                view.setClickable(true);
                return;
            case 5:
                view.setClickable(true);
                return;
            case 6:
                view.setClickable(true);
                return;
            case 7:
                view.setClickable(true);
                return;
            case 8:
                view.setClickable(true);
                return;
            default:
                view.setClickable(true);
                return;
        }
    }
}
