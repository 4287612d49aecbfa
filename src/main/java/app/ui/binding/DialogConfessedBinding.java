/*
 * Inflates a dialog layout and exposes its buttons, text views, an image, a plain view and a
 * nested ring-avatars binding as final fields. The three-argument inflate inflates detached and
 * attaches by hand only when asked. bind then looks up each child in a fixed order, stops at the
 * first one absent and throws with that id's resource name. The nested binding is built from its
 * included root only after every earlier lookup has succeeded.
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
 * The layout of ConfessedDialog (com/sylabex/party/couple/ConfessedDialog.kt), with the views it reads.
 */
public final class DialogConfessedBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView agreeBtn;

    @NonNull
    public final ImageView privilegeIv;

    @NonNull
    public final TextView rejectBtn;

    @NonNull
    public final TextView footerView;

    @NonNull
    public final TextView countView;

    @NonNull
    public final View badgeView;

    @NonNull
    public final CoupleRingAvatarsBinding subtitleView;

    /**
     * The fields are assigned in a different order from the parameters. This has no effect,
     * because every final field is set exactly once before the constructor returns.
     */
    public DialogConfessedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agreeBtn, @NonNull ImageView privilegeIv, @NonNull TextView rejectBtn, @NonNull TextView footerView, @NonNull TextView countView, @NonNull View badgeView, @NonNull CoupleRingAvatarsBinding subtitleView) {
        this.subtitleView = subtitleView;
        this.badgeView = badgeView;
        this.countView = countView;
        this.footerView = footerView;
        this.rootView = rootView;
        this.agreeBtn = agreeBtn;
        this.privilegeIv = privilegeIv;
        this.rejectBtn = rejectBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConfessedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachToRoot false lets LayoutInflater build layout params suited to
     * parent without adding the view, and addView attaches it afterwards. If attachToParent is
     * true, parent must be non-null, or addView throws a NullPointerException.
     */
    @NonNull
    public static DialogConfessedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_confessed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static DialogConfessedBinding bind(@NonNull View rootView) {
        // Holds the id being looked up at each step, so after a break it still names the view that
        // was not found.
        int id;
        // A null lookup breaks out of this labeled block to the throw below. Reaching the return
        // means every required view was found.
        missingId: {
            id = R.id.agree_btn;
            TextView agreeBtn = ViewBindings.findChildViewById(rootView, id);
            if (agreeBtn == null) {
                break missingId;
            }
            id = R.id.privilege_iv;
            ImageView privilegeIv = ViewBindings.findChildViewById(rootView, id);
            if (privilegeIv == null) {
                break missingId;
            }
            id = R.id.reject_btn;
            TextView rejectBtn = ViewBindings.findChildViewById(rootView, id);
            if (rejectBtn == null) {
                break missingId;
            }
            id = R.id.confessed_footer_view;
            TextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            id = R.id.confessed_love_letter;
            TextView countView = ViewBindings.findChildViewById(rootView, id);
            if (countView == null) {
                break missingId;
            }
            id = R.id.confessed_badge_view;
            View badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }
            id = R.id.confessed_ring_avatars;
            // The included layout's root is found like any other child and then handed to its own
            // binding's bind, which resolves the views inside it.
            View subtitleViewRoot = ViewBindings.findChildViewById(rootView, id);
            if (subtitleViewRoot == null) {
                break missingId;
            }
            CoupleRingAvatarsBinding subtitleView = CoupleRingAvatarsBinding.bind(subtitleViewRoot);
            // The cast requires the root passed in to be a ConstraintLayout. Any other type throws
            // ClassCastException here, even when all the children exist.
            return new DialogConfessedBinding((ConstraintLayout) rootView, agreeBtn, privilegeIv, rejectBtn, footerView, countView, badgeView, subtitleView);
        }
        // getResourceName turns the numeric id into a package:type/entry name. For example, if
        // reject_btn is absent, the message ends with that entry name.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
