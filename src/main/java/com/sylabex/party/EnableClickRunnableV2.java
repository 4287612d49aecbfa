/*
 * Runnable that makes a view clickable again when it runs. It is built like EnableClickRunnable
 * but switches over types 0 to 28. Every case and the default branch call setClickable(true) on
 * the same view, so the type never changes what happens; it only picks which identical branch
 * runs.
 */
package com.sylabex.party;

import android.view.View;

public final class EnableClickRunnableV2 implements Runnable {
    /**
     * Type selector fixed at construction. Negative values and values above 28 land in the default
     * branch, with the same effect as a listed case.
     */
    public final int type;
    /**
     * View to re-enable. The runnable holds it strongly for as long as the runnable is kept, and
     * it must not be null when run executes.
     */
    public final View view;

    /**
     * The argument order is view first, then type, the reverse of the order the fields are
     * declared in.
     */
    public EnableClickRunnableV2(View view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void run() {
        int type = this.type;
        View view = this.view;
        // Example: type 5 and type 40 both end with view.setClickable(true) and then return.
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
            case 9:
                view.setClickable(true);
                return;
            case 10:
                view.setClickable(true);
                return;
            case 11:
                view.setClickable(true);
                return;
            case 12:
                view.setClickable(true);
                return;
            case 13:
                view.setClickable(true);
                return;
            case 14:
                view.setClickable(true);
                return;
            case 15:
                view.setClickable(true);
                return;
            case 16:
                view.setClickable(true);
                return;
            case 17:
                view.setClickable(true);
                return;
            case 18:
                view.setClickable(true);
                return;
            case 19:
                view.setClickable(true);
                return;
            case 20:
                view.setClickable(true);
                return;
            case 21:
                view.setClickable(true);
                return;
            case 22:
                view.setClickable(true);
                return;
            case 23:
                view.setClickable(true);
                return;
            case 24:
                view.setClickable(true);
                return;
            case 25:
                view.setClickable(true);
                return;
            case 26:
                view.setClickable(true);
                return;
            case 27:
                view.setClickable(true);
                return;
            case 28:
                view.setClickable(true);
                return;
            default:
                view.setClickable(true);
                return;
        }
    }
}
