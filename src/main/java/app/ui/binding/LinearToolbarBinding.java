/*
 * Holds a LinearLayout root with a BaseToolbar, its title TextView and a FrameLayout for content.
 * The class offers no inflate or bind, so callers build it through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.sylabex.compat.BaseToolbar;

/**
 * A screen with a toolbar, its title and one content frame (account).
 */
public final class LinearToolbarBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final TextView title;

    @NonNull
    public final BaseToolbar toolbar;

    /**
     * The views are stored as given; the constructor neither looks them up nor checks that they
     * sit under rootView.
     */
    public LinearToolbarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frame, @NonNull TextView title, @NonNull BaseToolbar toolbar) {
        this.rootView = rootView;
        this.frame = frame;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}
