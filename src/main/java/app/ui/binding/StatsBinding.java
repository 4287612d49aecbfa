/*
 * Holds a LinearLayout root and four TextViews, all passed in by the caller. hintText is the only
 * view left without @NonNull on both its field and its parameter, so it may be null. getRoot and
 * getRootLayout return the same root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class StatsBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    public final TextView hintText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;
    // Identifies the layout this binding was created for
    public final int variant;

    /**
     * The parameters go title, value, label, hint, which is not the field order, and the fifth may
     * be null.
     */
    public StatsBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, TextView textView4, int i) {
        this.variant = i;
        this.rootLayout = linearLayout;
        this.titleText = textView;
        this.valueText = textView2;
        this.labelText = textView3;
        this.hintText = textView4;
    }

    /**
     * Returns the same object as getRoot.
     */
    public final LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override // ViewBinding
    @NonNull
    public final View getRoot() {
        // The switch has only a default branch, so every variant returns rootLayout.
        switch (this.variant) {
            default:
                return this.rootLayout;
        }
    }
}
