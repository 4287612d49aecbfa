package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The binding of a layout that other bindings include. It keeps the included root; the family
 * chat reads the broadcast banner inside its footer include (iconView).
 */
public final class IncludedBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public IncludedBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static IncludedBinding bind(@NonNull View rootView) {
        return new IncludedBinding(rootView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The broadcast banner in the include: its broadcastView (the root itself when it has that id), else the root. */
    public View getIconView() {
        View banner = rootView.findViewById(com.sylabex.ofo.R.id.broadcastView);
        return banner != null ? banner : rootView;
    }
}
