package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;
import com.sylabex.party.view.MaxLimitRecyclerView;

/**
 * The layout of BoxRainResultDialog (com/sylabex/party/mysterybox/BoxRainResultDialog.kt), with the views it reads.
 */
public final class DialogBoxRainResultBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaxLimitRecyclerView bottomBar;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView ivUnclaimedFenceLeft;

    @NonNull
    public final ImageView ivUnclaimedFenceRight;

    @NonNull
    public final RecyclerView rvUnclaimed;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tvUnclaimed;

    public DialogBoxRainResultBinding(@NonNull ConstraintLayout rootView, @NonNull MaxLimitRecyclerView bottomBar, @NonNull ImageView coverImage, @NonNull ImageView ivUnclaimedFenceLeft, @NonNull ImageView ivUnclaimedFenceRight, @NonNull RecyclerView rvUnclaimed, @NonNull TextView titleText, @NonNull TextView tvUnclaimed) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.coverImage = coverImage;
        this.ivUnclaimedFenceLeft = ivUnclaimedFenceLeft;
        this.ivUnclaimedFenceRight = ivUnclaimedFenceRight;
        this.rvUnclaimed = rvUnclaimed;
        this.titleText = titleText;
        this.tvUnclaimed = tvUnclaimed;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBoxRainResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBoxRainResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_box_rain_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static DialogBoxRainResultBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bottom_bar;
            MaxLimitRecyclerView bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            id = R.id.cover_image;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }
            id = R.id.iv_unclaimed_fence_left;
            ImageView ivUnclaimedFenceLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivUnclaimedFenceLeft == null) {
                break missingId;
            }
            id = R.id.iv_unclaimed_fence_right;
            ImageView ivUnclaimedFenceRight = ViewBindings.findChildViewById(rootView, id);
            if (ivUnclaimedFenceRight == null) {
                break missingId;
            }
            id = R.id.rv_unclaimed;
            RecyclerView rvUnclaimed = ViewBindings.findChildViewById(rootView, id);
            if (rvUnclaimed == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.tv_unclaimed;
            TextView tvUnclaimed = ViewBindings.findChildViewById(rootView, id);
            if (tvUnclaimed == null) {
                break missingId;
            }
            return new DialogBoxRainResultBinding((ConstraintLayout) rootView, bottomBar, coverImage, ivUnclaimedFenceLeft, ivUnclaimedFenceRight, rvUnclaimed, titleText, tvUnclaimed);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
