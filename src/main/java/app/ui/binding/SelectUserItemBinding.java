/*
 * Inflates or wraps one user row and exposes its ConstraintLayout body, avatar, text badge and mic
 * image beside the LinearLayout root. inflate builds the row from the pd_item_select_user layout
 * and hands it to bind. bind finds the four children in that order and stops at the first one that
 * is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;
import com.valdator.app.widget.corner.LitCornerImageView;

/**
 * A user row of the gift target picker: the selectable row, avatar, nickname and on-mic mark.
 */
public final class SelectUserItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout profileRootView;

    @NonNull
    public final LitCornerImageView ivAvatar;

    @NonNull
    public final TextView badgeTwo;

    @NonNull
    public final ImageView ivMic;

    public SelectUserItemBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout profileRootView, @NonNull LitCornerImageView ivAvatar, @NonNull TextView badgeTwo, @NonNull ImageView ivMic) {
        this.rootView = rootView;
        this.profileRootView = profileRootView;
        this.ivAvatar = ivAvatar;
        this.badgeTwo = badgeTwo;
        this.ivMic = ivMic;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectUserItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflater has nothing to build layout params for, so the layout_*
        // attributes on the row's root are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the row comes back unattached, which containers such as
        // RecyclerView need because they add item views themselves. With attachToParent true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.pd_item_select_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static SelectUserItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // profileRootView is a descendant of the LinearLayout root and is found like the other
            // children; findChildViewById never matches the root itself.
            id = R.id.profile_root_view;
            ConstraintLayout profileRootView = ViewBindings.findChildViewById(rootView, id);
            if (profileRootView == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            LitCornerImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.badge_two;
            TextView badgeTwo = ViewBindings.findChildViewById(rootView, id);
            if (badgeTwo == null) {
                break missingId;
            }
            id = R.id.iv_mic;
            ImageView ivMic = ViewBindings.findChildViewById(rootView, id);
            if (ivMic == null) {
                break missingId;
            }
            // The row's top view must be a LinearLayout; any other class makes this cast throw
            // ClassCastException.
            return new SelectUserItemBinding((LinearLayout) rootView, profileRootView, ivAvatar, badgeTwo, ivMic);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
