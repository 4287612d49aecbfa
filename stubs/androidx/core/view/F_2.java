// Alias: androidx.core's OneShotPreDrawListener.add under the short name the code calls: runs the
// action once, just before the view is next drawn (after its layout).
package androidx.core.view;

import android.view.View;

public final class F_2 {
    private F_2() {
    }

    public static OneShotPreDrawListener a(View view, Runnable action) {
        return OneShotPreDrawListener.add(view, action);
    }
}
