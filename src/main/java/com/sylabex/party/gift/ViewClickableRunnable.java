/*
 * Runnable that makes the given view clickable again when it runs.
 */
package com.sylabex.party.gift;

import android.view.View;

public final class ViewClickableRunnable implements Runnable {
    public final int type;
    public final View view;

    public ViewClickableRunnable(View view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every type value leaves the view clickable; this task never sets it back to false.
        switch (this.type) {
            case 0:
                this.view.setClickable(true);
                return;
            default:
                this.view.setClickable(true);
                return;
        }
    }
}
