// Reads and writes the window insets a CollapsingToolbarLayout keeps (a package-private field of the
// material library), for an insets listener that does the layout's own bookkeeping.
package com.google.android.material.appbar;

import androidx.core.view.WindowInsetsCompat;

public final class CollapsingToolbarInsets {
    private CollapsingToolbarInsets() {
    }

    public static WindowInsetsCompat get(CollapsingToolbarLayout layout) {
        return layout.lastInsets;
    }

    public static void set(CollapsingToolbarLayout layout, WindowInsetsCompat insets) {
        layout.lastInsets = insets;
    }
}
