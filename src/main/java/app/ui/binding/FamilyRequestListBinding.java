/*
 * Wraps the family request list layout. inflate builds the view tree from
 * R.layout.family_request_list and hands its root to bind. bind looks up the back button, title
 * bar and list by id and packs them, with the root, into one immutable binding. A missing child
 * aborts binding with an exception, so every field of a returned binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;
import com.sylabex.ofo.business.components.OfoListView;

/**
 * The family join request list: title bar, back and the list.
 */
public final class FamilyRequestListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ConstraintLayout titleBar;

    @NonNull
    public final OfoListView listView;

    public FamilyRequestListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back, @NonNull ConstraintLayout titleBar, @NonNull OfoListView listView) {
        this.rootView = rootView;
        this.back = back;
        this.titleBar = titleBar;
        this.listView = listView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FamilyRequestListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FamilyRequestListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand keeps root as the layout's own root; with
        // true, LayoutInflater would return the parent instead and bind would search the wrong
        // tree. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.family_request_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static FamilyRequestListBinding bind(@NonNull View rootView) {
        int id;
        // id is set just before each lookup, so after a break it still holds the id that failed;
        // with list_view absent, the message ends in its full resource name, of the form
        // package:id/list_view.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.title_bar;
            ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.list_view;
            OfoListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }
            return new FamilyRequestListBinding((ConstraintLayout) rootView, back, titleBar, listView);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
