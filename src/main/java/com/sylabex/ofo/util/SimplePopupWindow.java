/*
 * A PopupWindow built from a possibly null context, adding nothing but the constant NONE, which is
 * 0.
 */
package com.sylabex.ofo.util;

import android.content.Context;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

public final class SimplePopupWindow extends PopupWindow {
    public SimplePopupWindow(@Nullable Context context) {
        super(context);
    }

    public static final int NONE = 0;
}
