/*
 * Binds the main screen layout, a ConstraintLayout root, to the fragment container, top
 * background, tab background, tab container and NaviTabView. inflate creates the tree from
 * activity_main, and bind resolves the five children in that order. bind returns a binding only
 * when all five are present, and otherwise throws with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;
import com.sylabex.ofo.navigtion.tab.NaviTabView;

/**
 * The main screen: the page container, the tab bar with its background, and the top background that party sub-tab changes resize.
 */
public final class MainBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * Typed as a plain View, so callers can change its size or background but get no subclass
     * methods from it.
     */
    @NonNull
    public final View topBg;

    @NonNull
    public final View tabBackground;

    @NonNull
    public final LinearLayout tabContainer;

    @NonNull
    public final NaviTabView naviTabView;

    public MainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout fragmentContainer, @NonNull View topBg, @NonNull View tabBackground, @NonNull LinearLayout tabContainer, @NonNull NaviTabView naviTabView) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.topBg = topBg;
        this.tabBackground = tabBackground;
        this.tabContainer = tabContainer;
        this.naviTabView = naviTabView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the screen root, not the parent, which bind
        // needs. Attaching is then done with addView, so a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks to the code after this block with id still set, so one throw
        // site serves all five checks. For example, a layout lacking tab_container reports that
        // name, even though fragment_container, top_bg and tab_background were found.
        missingId: {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }
            id = R.id.top_bg;
            View topBg = ViewBindings.findChildViewById(rootView, id);
            if (topBg == null) {
                break missingId;
            }
            id = R.id.tab_background;
            View tabBackground = ViewBindings.findChildViewById(rootView, id);
            if (tabBackground == null) {
                break missingId;
            }
            id = R.id.tab_container;
            LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabContainer == null) {
                break missingId;
            }
            id = R.id.navi_tab_view;
            NaviTabView naviTabView = ViewBindings.findChildViewById(rootView, id);
            if (naviTabView == null) {
                break missingId;
            }
            // Reached only when all five lookups succeeded; the root must be a ConstraintLayout or
            // the cast throws.
            return new MainBinding((ConstraintLayout) rootView, fragmentContainer, topBg, tabBackground, tabContainer, naviTabView);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
