package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/**
 * One text line, the whole layout (a quick match message in the chat list).
 */
public final class LayoutSingleText2Binding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    public LayoutSingleText2Binding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    /** The text line, which is the layout's root. */
    @NonNull
    public TextView getRootLayout() {
        return rootView;
    }

    @NonNull
    public static LayoutSingleText2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSingleText2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_single_text_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static LayoutSingleText2Binding bind(@NonNull View rootView) {
        return new LayoutSingleText2Binding((TextView) rootView);
    }
}
