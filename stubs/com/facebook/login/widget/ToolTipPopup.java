// Stand-in: the login button's tool-tip popup (com.facebook.login.widget.ToolTipPopup); dismiss()
// closes it.
package com.facebook.login.widget;

import android.widget.PopupWindow;

public class ToolTipPopup {
    private final PopupWindow popupWindow;

    public ToolTipPopup(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
