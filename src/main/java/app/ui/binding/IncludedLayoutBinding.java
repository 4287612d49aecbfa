package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The binding of a layout that other bindings include. The including bindings hand it on whole;
 * no caller reads a child of it, so it keeps the included root alone.
 */
public final class IncludedLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public IncludedLayoutBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static IncludedLayoutBinding bind(@NonNull View rootView) {
        return new IncludedLayoutBinding(rootView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
