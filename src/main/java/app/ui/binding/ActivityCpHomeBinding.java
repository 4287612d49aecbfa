/*
 * Ties the couple home activity layout to typed fields for its toolbar views. The inflate
 * overloads inflate activity_cp_home, add it to a parent when asked, and pass the root to bind.
 * bind looks up each of the five children by id and either returns a binding with every view found
 * or throws, so a binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/**
 * The couple home screen's toolbar: back, menu, like button and the gender text whose colour follows the scroll.
 */
public final class ActivityCpHomeBinding implements ViewBinding {

    /**
     * Kept private; callers reach the root only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivMenu;

    @NonNull
    public final ImageView likeButtonY;

    @NonNull
    public final TextView genderY;

    /**
     * Stores the views as given without checking them; bind is the path that verifies each one
     * exists first.
     */
    public ActivityCpHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout toolbar, @NonNull ImageView ivBack, @NonNull ImageView ivMenu, @NonNull ImageView likeButtonY, @NonNull TextView genderY) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.ivBack = ivBack;
        this.ivMenu = ivMenu;
        this.likeButtonY = likeButtonY;
        this.genderY = genderY;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the view is inflated without parent layout params and left unattached.
     */
    @NonNull
    public static ActivityCpHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCpHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's own root rather than the
        // parent; attaching is done by hand below so bind still receives that root.
        View root = inflater.inflate(R.layout.activity_cp_home, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static ActivityCpHomeBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so after a break it still holds the view that was not
        // found; e.g. with toolbar and iv_back found but iv_menu absent, the message names
        // iv_menu.
        missingId: {
            id = R.id.toolbar;
            ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_menu;
            ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivMenu == null) {
                break missingId;
            }
            id = R.id.like_button_y;
            ImageView likeButtonY = ViewBindings.findChildViewById(rootView, id);
            if (likeButtonY == null) {
                break missingId;
            }
            id = R.id.gender_y;
            TextView genderY = ViewBindings.findChildViewById(rootView, id);
            if (genderY == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so a layout whose root is another type fails
            // here with ClassCastException.
            return new ActivityCpHomeBinding((ConstraintLayout) rootView, toolbar, ivBack, ivMenu, likeButtonY, genderY);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
