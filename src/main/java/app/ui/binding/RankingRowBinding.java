/*
 * Gives typed access to the ten required children of R.layout.ranking_row. inflate builds the tree
 * and passes its root to bind. bind looks up each id in a fixed order and throws naming the first
 * one absent; otherwise it passes all ten, with the root cast to ConstraintLayout, to the
 * constructor. Fields are final and set only there, so a binding either holds every view or is
 * never created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/**
 * One ranking row (the own row floating under the list): rank, avatar, name, value with its type icon, and the parts the floating row hides.
 */
public final class RankingRowBinding implements ViewBinding {

    /**
     * The row's own root, distinct from rootLayout. bind finds rootLayout by R.id.root_layout
     * through findChildViewById, which searches the children of the root, so rootLayout is a
     * descendant and never the root itself.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final ImageView ivTypeIcon;

    @NonNull
    public final ImageView ivExtraIcon;

    @NonNull
    public final FrameLayout frameTop;

    /**
     * Typed as a plain View, so any view class with R.id.extra_view passes bind, whereas frameTop
     * must be a FrameLayout.
     */
    @NonNull
    public final View extraView;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Stores each argument without checking it. The three ImageView and three TextView parameters
     * are positional, so swapping ivTypeIcon and ivExtraIcon, say, compiles but binds the wrong
     * views.
     */
    public RankingRowBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull TextView subtitleText, @NonNull ImageView ivAvatar, @NonNull TextView titleText, @NonNull TextView countText, @NonNull ImageView ivTypeIcon, @NonNull ImageView ivExtraIcon, @NonNull FrameLayout frameTop, @NonNull View extraView, @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.ivAvatar = ivAvatar;
        this.titleText = titleText;
        this.countText = countText;
        this.ivTypeIcon = ivTypeIcon;
        this.ivExtraIcon = ivExtraIcon;
        this.frameTop = frameTop;
        this.extraView = extraView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankingRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the row's XML layout params are not resolved against any parent
        // and the caller must attach the row itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankingRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so root is the row itself and that is what bind receives;
        // a non-null parent only supplies layout params.
        View root = inflater.inflate(R.layout.ranking_row, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static RankingRowBinding bind(@NonNull View rootView) {
        int id;
        // id carries the last id tried out of the block. With iv_avatar absent, the search stops
        // after root_layout and subtitle_text, the message names iv_avatar, and title_text onward
        // are never looked up.
        missingId: {
            id = R.id.root_layout;
            ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }
            id = R.id.iv_type_icon;
            ImageView ivTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTypeIcon == null) {
                break missingId;
            }
            id = R.id.iv_extra_icon;
            ImageView ivExtraIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivExtraIcon == null) {
                break missingId;
            }
            id = R.id.frame_top;
            FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);
            if (frameTop == null) {
                break missingId;
            }
            id = R.id.extra_view;
            View extraView = ViewBindings.findChildViewById(rootView, id);
            if (extraView == null) {
                break missingId;
            }
            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            // Reached only when all ten lookups returned views; the cast throws ClassCastException
            // if the row's root is not a ConstraintLayout.
            return new RankingRowBinding((ConstraintLayout) rootView, rootLayout, subtitleText, ivAvatar, titleText, countText, ivTypeIcon, ivExtraIcon, frameTop, extraView, contentLayout);
        }
        // getResourceName gives the full resource name, of the form package:id/content_layout,
        // which the message then carries.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
