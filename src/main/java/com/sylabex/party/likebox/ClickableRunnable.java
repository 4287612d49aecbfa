/*
 * Holds a view and an int type, and running it sets the view clickable. The type is read only in
 * run, where each case from 0 to 28 and the default branch make the same setClickable(true) call
 * and return. So the type never changes the result: type 3 and type 99 both end with the view
 * clickable.
 */
package com.sylabex.party.likebox;

import android.view.View;

public final class ClickableRunnable implements Runnable {
    /**
     * Set by the caller and never checked. Any int is accepted, including negatives, and those
     * fall to the default branch.
     */
    public final int type;
    /**
     * Strongly referenced for as long as this runnable is reachable, so holding the runnable keeps
     * the view reachable too.
     */
    public final View view;

    /**
     * Neither argument is checked here. A null view only shows up when run throws a
     * NullPointerException.
     */
    public ClickableRunnable(View view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void run() {
        // Cases are listed one per type value, but each one returns right after its call, so none
        // falls through into the next.
        switch (this.type) {
            case 0:
                this.view.setClickable(true);
                return;
            case 1:
                this.view.setClickable(true);
                return;
            case 2:
                this.view.setClickable(true);
                return;
            case 3:
                this.view.setClickable(true);
                return;
            case 4:
                this.view.setClickable(true);
                return;
            case 5:
                this.view.setClickable(true);
                return;
            case 6:
                this.view.setClickable(true);
                return;
            case 7:
                this.view.setClickable(true);
                return;
            case 8:
                this.view.setClickable(true);
                return;
            case 9:
                this.view.setClickable(true);
                return;
            case 10:
                this.view.setClickable(true);
                return;
            case 11:
                this.view.setClickable(true);
                return;
            case 12:
                this.view.setClickable(true);
                return;
            case 13:
                this.view.setClickable(true);
                return;
            case 14:
                this.view.setClickable(true);
                return;
            case 15:
                this.view.setClickable(true);
                return;
            case 16:
                this.view.setClickable(true);
                return;
            case 17:
                this.view.setClickable(true);
                return;
            case 18:
                this.view.setClickable(true);
                return;
            case 19:
                this.view.setClickable(true);
                return;
            case 20:
                this.view.setClickable(true);
                return;
            case 21:
                this.view.setClickable(true);
                return;
            case 22:
                this.view.setClickable(true);
                return;
            case 23:
                this.view.setClickable(true);
                return;
            case 24:
                this.view.setClickable(true);
                return;
            case 25:
                this.view.setClickable(true);
                return;
            case 26:
                this.view.setClickable(true);
                return;
            case 27:
                this.view.setClickable(true);
                return;
            case 28:
                this.view.setClickable(true);
                return;
            // Any value outside 0 to 28 lands here and gets the same effect as the listed cases.
            default:
                this.view.setClickable(true);
                return;
        }
    }
}
