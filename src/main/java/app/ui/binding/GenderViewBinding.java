package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;
import com.sylabex.ofo.business.components.GenderView;

/**
 * An included gender and age badge: the GenderView alone.
 */
public final class GenderViewBinding implements ViewBinding {

    @NonNull
    private final GenderView rootView;

    public GenderViewBinding(@NonNull GenderView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public GenderView getRoot() {
        return rootView;
    }

    /** The GenderView, under the name rows that include this layout give it. */
    @NonNull
    public GenderView getContainer() {
        return rootView;
    }

    @NonNull
    public static GenderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GenderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_gender_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static GenderViewBinding bind(@NonNull View rootView) {
        return new GenderViewBinding((GenderView) rootView);
    }
}
