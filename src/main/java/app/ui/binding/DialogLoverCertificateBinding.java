/*
 * Gives typed handles to the nine views that the lover certificate layout must contain, plus its
 * ConstraintLayout root. Either inflate overload builds the layout and passes its root to bind.
 * bind looks up every child id in a fixed order and returns a binding only when all nine are
 * found; otherwise it throws, naming the first missing id. All fields are final, so a binding
 * stays tied to the one view tree it was built from.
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
 * The layout of LoverCertificateDialog (com/sylabex/party/couple/LoverCertificateDialog.kt), with the views it reads.
 */
public final class DialogLoverCertificateBinding implements ViewBinding {

    /**
     * Private so that it is reached only through getRoot, which returns it typed as a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bottomBar;

    /**
     * Typed as plain View, as is secondaryView, so callers get only View methods on them unless
     * they cast.
     */
    @NonNull
    public final View contentView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView footerView;

    @NonNull
    public final TextView headerView;

    @NonNull
    public final ImageView leftColumn;

    @NonNull
    public final ImageView rightColumn;

    @NonNull
    public final View secondaryView;

    @NonNull
    public final TextView titleText;

    /**
     * Stores the views exactly as given, with no checks; bind is where their presence is verified
     * before this is called.
     */
    public DialogLoverCertificateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bottomBar, @NonNull View contentView, @NonNull ImageView coverImage, @NonNull TextView footerView, @NonNull TextView headerView, @NonNull ImageView leftColumn, @NonNull ImageView rightColumn, @NonNull View secondaryView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.contentView = contentView;
        this.coverImage = coverImage;
        this.footerView = footerView;
        this.headerView = headerView;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.secondaryView = secondaryView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoverCertificateBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the layout root gets no layout params from a parent and is attached
        // to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoverCertificateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced to false here so that inflate returns the layout's own root
        // rather than the parent; a given parent still supplies layout params, and attaching
        // happens through addView below.
        View root = inflater.inflate(R.layout.dialog_lover_certificate, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static DialogLoverCertificateBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this labeled block and skips the return, with id still
        // holding the id that was not found.
        missingId: {
            id = R.id.bottom_bar;
            // findChildViewById is generic, so this assignment casts to ImageView; a view of
            // another class at bottom_bar throws ClassCastException rather than the missing-view
            // exception.
            ImageView bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            id = R.id.content_view;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.cover_image;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }
            id = R.id.footer_view;
            TextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            id = R.id.header_view;
            TextView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            id = R.id.left_column;
            ImageView leftColumn = ViewBindings.findChildViewById(rootView, id);
            if (leftColumn == null) {
                break missingId;
            }
            id = R.id.right_column;
            ImageView rightColumn = ViewBindings.findChildViewById(rootView, id);
            if (rightColumn == null) {
                break missingId;
            }
            id = R.id.secondary_view;
            View secondaryView = ViewBindings.findChildViewById(rootView, id);
            if (secondaryView == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
            return new DialogLoverCertificateBinding((ConstraintLayout) rootView, bottomBar, contentView, coverImage, footerView, headerView, leftColumn, rightColumn, secondaryView, titleText);
        }
        // Reached only after a break. For example, if title_text is absent, id is R.id.title_text
        // and the message ends in its full name, of the form package:id/title_text.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
