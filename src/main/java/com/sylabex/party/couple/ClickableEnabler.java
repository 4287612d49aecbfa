/*
 * A Runnable that makes one view clickable when it runs. It holds the view and an int kind, and
 * run switches on kind, but every branch, 0 through 28 and the default, makes the same
 * setClickable(true) call. The result never depends on kind. No other state is read or changed.
 */
package com.sylabex.party.couple;

import android.view.View;

public final class ClickableEnabler implements Runnable {
    /**
     * Only picks a switch branch in run. Since all branches match, any int value gives the same
     * effect.
     */
    public final int kind;
    /**
     * The view run acts on. It must be non-null when run is called, or the setClickable call
     * throws NullPointerException.
     */
    public final View view;

    /**
     * The argument order is view then kind, the reverse of the field order. Only kind can be
     * swapped with a plain int by mistake.
     */
    public ClickableEnabler(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each listed case returns right after its call, so no case falls through. Kind 5 and kind
        // -1 (the default) both end with the view clickable.
        switch (this.kind) {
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
            // Takes every kind outside 0 to 28, such as negative values or 29 and above.
            default:
                this.view.setClickable(true);
                return;
        }
    }
}
