// Stand-in: the login button's tool-tip popup (com.facebook.login.widget) under the name the code calls;
// a() dismisses it.
package com.facebook.login.widget;

import android.widget.PopupWindow;

public class h_2 {
    private final PopupWindow popupWindow;

    public h_2(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public void a() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
