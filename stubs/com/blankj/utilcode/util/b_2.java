// Alias: utilcode's KeyboardUtils (and FileIOUtils' byte read) under the short name the code calls.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import java.io.File;

public final class b_2 {
    private b_2() {
    }

    /** Hides the soft keyboard of the activity (KeyboardUtils.hideSoftInput). */
    public static void d(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }

    /** Hides the soft keyboard the view holds (KeyboardUtils.hideSoftInput). */
    public static void d(View view) {
        KeyboardUtils.hideSoftInput(view);
    }

    /** Hides the soft keyboard the view holds (KeyboardUtils.hideSoftInput). */
    public static void e(View view) {
        KeyboardUtils.hideSoftInput(view);
    }

    /** The file's bytes, null when it can't be read (FileIOUtils.readFile2BytesByStream). */
    public static byte[] g(File file) {
        return FileIOUtils.readFile2BytesByStream(file);
    }

    /** Calls the listener when the soft keyboard's height changes (registerSoftInputChangedListener). */
    public static void h(Window window, KeyboardUtils.OnSoftInputChangedListener listener) {
        KeyboardUtils.registerSoftInputChangedListener(window, listener);
    }

    /** Shows the soft keyboard for the view (KeyboardUtils.showSoftInput). */
    public static void i(View view) {
        KeyboardUtils.showSoftInput(view);
    }
}
