/*
 * Bundles the root ConstraintLayout of view_party_gift_message with five child views as fields, so
 * callers skip their own lookups. Both inflate overloads create the layout and pass the new root
 * to bind. Bind resolves every child before it calls the constructor, so a binding from either
 * path always has all five children present.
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
import com.sylabex.party.gift.CountTextView;

/**
 * The layout of PartyGiftMessageView (com/sylabex/party/gift/board/PartyGiftMessageView.kt), with the views it reads.
 */
public final class ViewPartyGiftMessageBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bottomBar;

    @NonNull
    public final CountTextView contentView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView leftColumn;

    @NonNull
    public final TextView rightColumn;

    /**
     * Stores what it is given without checks; only bind verifies that the views exist.
     */
    public ViewPartyGiftMessageBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBar, @NonNull CountTextView contentView, @NonNull ImageView coverImage, @NonNull TextView leftColumn, @NonNull TextView rightColumn) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.contentView = contentView;
        this.coverImage = coverImage;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPartyGiftMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPartyGiftMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with false, so it supplies layout params only. Attaching happens in
        // the addView below, which dereferences parent, so attachToParent set to true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.view_party_gift_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static ViewPartyGiftMessageBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break leaves id naming the missing view.
        // For example, if bottom_bar is found but content_view is absent, the throw names
        // <package>:id/content_view and the remaining ids are not searched.
        missingId: {
            id = R.id.bottom_bar;
            View bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            id = R.id.content_view;
            CountTextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.cover_image;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }
            id = R.id.left_column;
            TextView leftColumn = ViewBindings.findChildViewById(rootView, id);
            if (leftColumn == null) {
                break missingId;
            }
            id = R.id.right_column;
            TextView rightColumn = ViewBindings.findChildViewById(rootView, id);
            if (rightColumn == null) {
                break missingId;
            }
            // The cast is unchecked, so it fails with ClassCastException if the root is not a
            // ConstraintLayout.
            return new ViewPartyGiftMessageBinding((ConstraintLayout) rootView, bottomBar, contentView, coverImage, leftColumn, rightColumn);
        }
        // Reached only through a break; getResourceName gives the package:type/entry name of the
        // id left there.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
