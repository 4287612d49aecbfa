package com.google.android.material.timepicker;

import android.text.InputFilter;

/** The app's input limit: at most max characters in a text field; longer input is cut. */
public final class e_2 extends InputFilter.LengthFilter {
    public e_2(int max) {
        super(max);
    }
}
