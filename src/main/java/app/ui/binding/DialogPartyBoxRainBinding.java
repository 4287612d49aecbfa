package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/**
 * The layout of PartyBoxRainDialog (com/sylabex/party/mysterybox/PartyBoxRainDialog.kt), with the views it reads.
 */
public final class DialogPartyBoxRainBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clContentResult;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivGift;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final View rain;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvGiftPrice;

    @NonNull
    public final TextView tvOwner;

    public DialogPartyBoxRainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clContentResult, @NonNull ImageView ivAvatar, @NonNull ImageView ivClose, @NonNull ImageView ivGift, @NonNull ProgressBar progress, @NonNull View rain, @NonNull TextView tvConfirm, @NonNull TextView tvDesc, @NonNull TextView tvGiftPrice, @NonNull TextView tvOwner) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.clContentResult = clContentResult;
        this.ivAvatar = ivAvatar;
        this.ivClose = ivClose;
        this.ivGift = ivGift;
        this.progress = progress;
        this.rain = rain;
        this.tvConfirm = tvConfirm;
        this.tvDesc = tvDesc;
        this.tvGiftPrice = tvGiftPrice;
        this.tvOwner = tvOwner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPartyBoxRainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPartyBoxRainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_party_box_rain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static DialogPartyBoxRainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }
            id = R.id.cl_content_result;
            ConstraintLayout clContentResult = ViewBindings.findChildViewById(rootView, id);
            if (clContentResult == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.iv_gift;
            ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            id = R.id.rain;
            View rain = ViewBindings.findChildViewById(rootView, id);
            if (rain == null) {
                break missingId;
            }
            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }
            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }
            id = R.id.tv_gift_price;
            TextView tvGiftPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftPrice == null) {
                break missingId;
            }
            id = R.id.tv_owner;
            TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
            if (tvOwner == null) {
                break missingId;
            }
            return new DialogPartyBoxRainBinding((ConstraintLayout) rootView, clContent, clContentResult, ivAvatar, ivClose, ivGift, progress, rain, tvConfirm, tvDesc, tvGiftPrice, tvOwner);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
