/*
 * Inflates the gift-sent dialog layout and binds an avatar image, four text views and a close
 * icon. inflate inflates detached and attaches only on request. bind looks up the six children in
 * a fixed order and throws on the first one missing, naming its resource id.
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
 * The gift sent dialog: sender avatar, who sent what to whom, the gift, the return coin lines and close.
 */
public final class DialogGiftSendBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the avatar id as an ImageView; the layout must put an ImageView there, or the
     * assignment in bind fails.
     */
    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView countView;

    @NonNull
    public final TextView footerView;

    /**
     * Declared as a TextView and filled from the frame_layout id, so callers get TextView methods
     * through it despite the name.
     */
    @NonNull
    public final TextView frameLayout;

    @NonNull
    public final ImageView closeIv;

    public DialogGiftSendBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar, @NonNull TextView subtitleView, @NonNull TextView countView, @NonNull TextView footerView, @NonNull TextView frameLayout, @NonNull ImageView closeIv) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.subtitleView = subtitleView;
        this.countView = countView;
        this.footerView = footerView;
        this.frameLayout = frameLayout;
        this.closeIv = closeIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGiftSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGiftSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params while attachToRoot stays false. addView attaches the root
        // only when attachToParent is true, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_gift_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static DialogGiftSendBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so the exception message can name it after a break.
        int id;
        // The six lookups run in the order of the constructor's parameters. A null at any step
        // jumps to the throw and skips the rest; for example, a missing count_view means
        // footer_view is never searched for.
        missingId: {
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.subtitle_view;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            id = R.id.count_view;
            TextView countView = ViewBindings.findChildViewById(rootView, id);
            if (countView == null) {
                break missingId;
            }
            id = R.id.footer_view;
            TextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            id = R.id.frame_layout;
            // Because findChildViewById is generic, a frame_layout view that is not a TextView
            // fails here with ClassCastException rather than at the throw below.
            TextView frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.close_iv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or the cast fails after all six views were
            // found.
            return new DialogGiftSendBinding((ConstraintLayout) rootView, avatar, subtitleView, countView, footerView, frameLayout, closeIv);
        }
        // getResourceName turns the missing id into a package:type/entry name for the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
