/*
 * Editor action listener that reports an action as handled only when it comes from an Enter key
 * press.
 */
package com.sylabex.ofo.business.home.superlike;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EnterKeyListener implements TextView.OnEditorActionListener {

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int style = SuperLikeBottomSheetDialogFragment.defaultStyle;
        // 66 is KeyEvent.KEYCODE_ENTER; a null event returns false, so the action stays unhandled.
        return keyEvent != null && keyEvent.getKeyCode() == 66;
    }
}
