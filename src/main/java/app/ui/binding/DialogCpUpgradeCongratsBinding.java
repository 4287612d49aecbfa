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
import com.sylabex.ofo.business.home.view.GradientTextViewV2;

/**
 * The layout of CpUpgradeCongratsDialog (com/sylabex/party/couple/CpUpgradeCongratsDialog.kt), with the views it reads.
 */
public final class DialogCpUpgradeCongratsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final GradientTextViewV2 bottomBar;

    @NonNull
    public final TextView congratsBtn;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView leftAvatar;

    @NonNull
    public final ImageView privilegeIv;

    @NonNull
    public final ImageView rightAvatar;

    @NonNull
    public final ImageView secondaryView;

    public DialogCpUpgradeCongratsBinding(@NonNull ConstraintLayout rootView, @NonNull GradientTextViewV2 bottomBar, @NonNull TextView congratsBtn, @NonNull ImageView coverImage, @NonNull ImageView leftAvatar, @NonNull ImageView privilegeIv, @NonNull ImageView rightAvatar, @NonNull ImageView secondaryView) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.congratsBtn = congratsBtn;
        this.coverImage = coverImage;
        this.leftAvatar = leftAvatar;
        this.privilegeIv = privilegeIv;
        this.rightAvatar = rightAvatar;
        this.secondaryView = secondaryView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCpUpgradeCongratsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCpUpgradeCongratsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_cp_upgrade_congrats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static DialogCpUpgradeCongratsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bottom_bar;
            GradientTextViewV2 bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            id = R.id.congrats_btn;
            TextView congratsBtn = ViewBindings.findChildViewById(rootView, id);
            if (congratsBtn == null) {
                break missingId;
            }
            id = R.id.cover_image;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }
            id = R.id.left_avatar;
            ImageView leftAvatar = ViewBindings.findChildViewById(rootView, id);
            if (leftAvatar == null) {
                break missingId;
            }
            id = R.id.privilege_iv;
            ImageView privilegeIv = ViewBindings.findChildViewById(rootView, id);
            if (privilegeIv == null) {
                break missingId;
            }
            id = R.id.right_avatar;
            ImageView rightAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rightAvatar == null) {
                break missingId;
            }
            id = R.id.secondary_view;
            ImageView secondaryView = ViewBindings.findChildViewById(rootView, id);
            if (secondaryView == null) {
                break missingId;
            }
            return new DialogCpUpgradeCongratsBinding((ConstraintLayout) rootView, bottomBar, congratsBtn, coverImage, leftAvatar, privilegeIv, rightAvatar, secondaryView);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
