/*
 * Gives typed access to the three required children of R.layout.party_user_cover_photo: a
 * BaseToolbar, an ImageView and a TextView. inflate creates the tree and passes its root to bind.
 * bind finds the three ids in order and stops at the first absent one with an exception naming it;
 * otherwise it builds the object around the root, cast to ConstraintLayout.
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
import com.sylabex.compat.BaseToolbar;
import com.sylabex.ofo.R;

/**
 * A user's party cover photo screen: toolbar, the photo and its edit button.
 */
public final class PartyUserCoverPhotoBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The view with R.id.toolbar must be a BaseToolbar or a subclass of it, or bind throws
     * ClassCastException at the assignment.
     */
    @NonNull
    public final BaseToolbar toolbar;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final TextView editCoverPhoto;

    public PartyUserCoverPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull BaseToolbar toolbar, @NonNull ImageView iv, @NonNull TextView editCoverPhoto) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.iv = iv;
        this.editCoverPhoto = editCoverPhoto;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PartyUserCoverPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PartyUserCoverPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflater.inflate is told not to attach, so root is the layout root; attaching happens
        // here and needs a non-null parent.
        View root = inflater.inflate(R.layout.party_user_cover_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static PartyUserCoverPhotoBinding bind(@NonNull View rootView) {
        int id;
        // The order of the checks decides which id the exception reports: with both R.id.iv and
        // R.id.edit_cover_photo absent, only iv is named.
        missingId: {
            id = R.id.toolbar;
            BaseToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }
            id = R.id.edit_cover_photo;
            TextView editCoverPhoto = ViewBindings.findChildViewById(rootView, id);
            if (editCoverPhoto == null) {
                break missingId;
            }
            return new PartyUserCoverPhotoBinding((ConstraintLayout) rootView, toolbar, iv, editCoverPhoto);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
