/*
 * Touch listener that asks the view's parent not to intercept touch events, then returns false so
 * the event is not consumed and the view still handles it. A view with no parent is left alone.
 */
package com.sylabex.party;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class PartyTouchInterceptor implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int index = PersonalTagDialog.DEFAULT_INDEX;
        ViewParent parent = view.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            return false;
        }
        return false;
    }
}
