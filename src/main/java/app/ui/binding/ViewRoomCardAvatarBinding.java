/*
 * Bundles the root ConstraintLayout of view_room_card_avatar with five children as public fields,
 * among them a LoadingView and two plain Views. Inflating hands the fresh root straight to bind.
 * Bind looks the five ids up in a fixed order, badge_view first and secondary_view last, and
 * constructs the binding only when none is missing.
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
import com.sylabex.ofo.business.components.LoadingView;

/**
 * The layout of RoomCardAvatarView (com/sylabex/party/roomcard/RoomCardAvatarView.kt), with the views it reads.
 */
public final class ViewRoomCardAvatarBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final View contentView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final LoadingView overlayView;

    @NonNull
    public final View secondaryView;

    /**
     * Field assignment only; nothing here checks that the views sit under rootView.
     */
    public ViewRoomCardAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView badgeView, @NonNull View contentView, @NonNull TextView labelText, @NonNull LoadingView overlayView, @NonNull View secondaryView) {
        this.rootView = rootView;
        this.badgeView = badgeView;
        this.contentView = contentView;
        this.labelText = labelText;
        this.overlayView = overlayView;
        this.secondaryView = secondaryView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRoomCardAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with a null parent and false, so the returned root is unattached and has no
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRoomCardAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not handed to the inflater, so the parent only shapes layout params.
        // The root is added afterwards by addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.view_room_card_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static ViewRoomCardAvatarBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives one exit for every missing view. For instance, if overlay_view
        // is absent, id still holds R.id.overlay_view when the break jumps past the return, so
        // secondary_view is never searched and the message names overlay_view.
        missingId: {
            id = R.id.badge_view;
            ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }
            id = R.id.content_view;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            id = R.id.overlay_view;
            LoadingView overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }
            id = R.id.secondary_view;
            View secondaryView = ViewBindings.findChildViewById(rootView, id);
            if (secondaryView == null) {
                break missingId;
            }
            // Casts without a check, so a root of another class throws ClassCastException.
            return new ViewRoomCardAvatarBinding((ConstraintLayout) rootView, badgeView, contentView, labelText, overlayView, secondaryView);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
