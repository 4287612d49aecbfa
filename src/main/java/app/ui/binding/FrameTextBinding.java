/*
 * Wraps a FrameLayout root together with an int variant that the caller supplies, and reports that
 * frame as the root to ViewBinding users.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FrameTextBinding implements ViewBinding {

    public final int variant;
    public final FrameLayout root;

    public FrameTextBinding(FrameLayout root, TextView textView, int variant) {
        this.variant = variant;
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
