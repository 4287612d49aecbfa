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

/**
 * A cell of the CP gift wall (R.layout.item_cp_gift_wall): the gift icon, how many were received
 * and the intimacy the gift brings.
 */
public final class CpGiftWallItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivGiftIcon;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final LinearLayout llIntimacy;

    @NonNull
    public final TextView giftLabel;

    private CpGiftWallItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGiftIcon,
            @NonNull TextView tvCount, @NonNull LinearLayout llIntimacy, @NonNull TextView giftLabel) {
        this.rootView = rootView;
        this.ivGiftIcon = ivGiftIcon;
        this.tvCount = tvCount;
        this.llIntimacy = llIntimacy;
        this.giftLabel = giftLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CpGiftWallItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_cp_gift_wall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static CpGiftWallItemBinding bind(@NonNull View rootView) {
        int id = R.id.ivGiftIcon;
        ImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivGiftIcon != null) {
            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount != null) {
                id = R.id.llIntimacy;
                LinearLayout llIntimacy = ViewBindings.findChildViewById(rootView, id);
                if (llIntimacy != null) {
                    id = R.id.giftLabel;
                    TextView giftLabel = ViewBindings.findChildViewById(rootView, id);
                    if (giftLabel != null) {
                        return new CpGiftWallItemBinding((ConstraintLayout) rootView, ivGiftIcon, tvCount, llIntimacy, giftLabel);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
