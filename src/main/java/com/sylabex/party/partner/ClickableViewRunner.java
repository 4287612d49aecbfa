/*
 * A Runnable that holds a view and an int type and acts only on that view when run.
 */
package com.sylabex.party.partner;

import android.view.View;

// Makes the view clickable again; every type does the same
public final class ClickableViewRunner implements Runnable {
    public final int type;
    public final View view;

    public ClickableViewRunner(View view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void run() {
        int type = this.type;
        View view = this.view;
        // Types 0 to 4 and the default all reach the same call, so any int, negative ones
        // included, restores clicking.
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
            default:
                view.setClickable(true);
                return;
        }
    }
}
