// Alias: core-ktx View.allViews under the name the code calls.
package views;

import android.view.View;
import androidx.core.view.ViewKt;
import kotlin.sequences.Sequence;

public final class Router2 {
    private Router2() {
    }

    public static Sequence<View> allViews(View view) {
        return ViewKt.getAllViews(view);
    }
}
