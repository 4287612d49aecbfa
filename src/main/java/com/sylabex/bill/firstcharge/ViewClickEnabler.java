/*
 * Runnable that makes one view clickable. Every path through run ends in setClickable(true) on the
 * stored view, so the classId given at construction never changes the outcome. The view and the id
 * are fixed at construction and the task holds no other state, so running it more than once has
 * the same effect as running it once.
 */
package com.sylabex.bill.firstcharge;

import android.view.View;

public final class ViewClickEnabler
        implements Runnable {
    /**
     * Picks a switch case in run. Ids 0 through 28 each have their own case, and any other value,
     * negative ones included, falls through to the call after the switch.
     */
    public final int classId;
    /**
     * Must be non-null by the time run executes, since every path dereferences it.
     */
    public final View view;

    public ViewClickEnabler(View view, int classId) {
        this.classId = classId;
        this.view = view;
    }

    @Override
    public final void run() {
        // Example: classId 7 hits case 7 and returns after setClickable(true). classId 42 matches
        // no case and leaves the switch.
        switch (this.classId) {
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
        }
        // Reached only when classId is outside 0 to 28, and gives the same result as the cases
        // above.
        this.view.setClickable(true);
    }
}
