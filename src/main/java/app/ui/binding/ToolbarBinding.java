/*
 * Holds a RelativeLayout root with its toolbar and two TextViews, supplied by the caller because
 * the class has no inflate or bind. getRoot returns that root typed as RelativeLayout, so callers
 * need no cast to use it as one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.sylabex.compat.BaseToolbar;

/**
 * A screen with a toolbar, a title and a subtitle (about us).
 */
public final class ToolbarBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final BaseToolbar toolbar;

    @NonNull
    public final TextView subtitle;

    public ToolbarBinding(@NonNull RelativeLayout rootView, @NonNull TextView title, @NonNull BaseToolbar toolbar, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.title = title;
        this.toolbar = toolbar;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

}
