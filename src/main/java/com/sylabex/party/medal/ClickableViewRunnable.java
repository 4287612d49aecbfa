/*
 * Runnable that either makes a view clickable again or hides it when run, chosen by an integer
 * code fixed at construction.
 */
package com.sylabex.party.medal;

import android.view.View;
import android.widget.ImageView;

public final class ClickableViewRunnable implements Runnable {
    /**
     * Fixed once built; for example, 7 makes the view clickable, while 23 or -1 falls through to
     * the default branch.
     */
    public final int stateCode;
    public final View view;
    public ClickableViewRunnable(View view, int stateCode) {
        this.stateCode = stateCode;
        this.view = view;
    }
    @Override
    public final void run() {
        // Codes 0 to 22 make the view clickable again; any other code hides it.
        switch (stateCode){
            case 0:view.setClickable(true);break;
            case 1:view.setClickable(true);break;
            case 2:view.setClickable(true);break;
            case 3:view.setClickable(true);break;
            case 4:view.setClickable(true);break;
            case 5:view.setClickable(true);break;
            case 6:view.setClickable(true);break;
            case 7:view.setClickable(true);break;
            case 8:view.setClickable(true);break;
            case 9:view.setClickable(true);break;
            case 10:view.setClickable(true);break;
            case 11:view.setClickable(true);break;
            case 12:view.setClickable(true);break;
            case 13:view.setClickable(true);break;
            case 14:view.setClickable(true);break;
            case 15:view.setClickable(true);break;
            case 16:view.setClickable(true);break;
            case 17:view.setClickable(true);break;
            case 18:view.setClickable(true);break;
            case 19:view.setClickable(true);break;
            case 20:view.setClickable(true);break;
            case 21:view.setClickable(true);break;
            case 22:view.setClickable(true);break;
            // This branch needs the view to be an ImageView, or the cast throws
            // ClassCastException. INVISIBLE hides the view but keeps its layout space, and its
            // clickability is left as it was.
            default:((ImageView)view).setVisibility(View.INVISIBLE);break;
        }
    }
}
