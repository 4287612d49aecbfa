// Alias: androidx.core's OnApplyWindowInsetsListener under the name the code implements; its one
// method is i(view, insets), and onApplyWindowInsets hands each call on to it.
package androidx.core.view;

import android.view.View;

public interface C_2 extends OnApplyWindowInsetsListener {
    WindowInsetsCompat i(View view, WindowInsetsCompat insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return i(view, insets);
    }
}
