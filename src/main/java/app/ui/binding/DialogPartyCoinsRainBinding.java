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
 * The layout of PartyCoinsRainDialog (com/sylabex/party/redpacket/PartyCoinsRainDialog.kt), with the views it reads.
 */
public final class DialogPartyCoinsRainBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView blessingText;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clResult;

    @NonNull
    public final TextView frameTop;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivResultBg;

    @NonNull
    public final ImageView ivSendAvatar;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final View rain;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView countText;

    public DialogPartyCoinsRainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView blessingText, @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clResult, @NonNull TextView frameTop, @NonNull ImageView ivClose, @NonNull ImageView ivResultBg, @NonNull ImageView ivSendAvatar, @NonNull ProgressBar progress, @NonNull View rain, @NonNull TextView subtitleText, @NonNull TextView tvDesc, @NonNull TextView countText) {
        this.countText = countText;
        this.rootView = rootView;
        this.blessingText = blessingText;
        this.clContent = clContent;
        this.clResult = clResult;
        this.frameTop = frameTop;
        this.ivClose = ivClose;
        this.ivResultBg = ivResultBg;
        this.ivSendAvatar = ivSendAvatar;
        this.progress = progress;
        this.rain = rain;
        this.subtitleText = subtitleText;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPartyCoinsRainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPartyCoinsRainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_party_coins_rain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static DialogPartyCoinsRainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.blessing_text;
            TextView blessingText = ViewBindings.findChildViewById(rootView, id);
            if (blessingText == null) {
                break missingId;
            }
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }
            id = R.id.cl_result;
            ConstraintLayout clResult = ViewBindings.findChildViewById(rootView, id);
            if (clResult == null) {
                break missingId;
            }
            id = R.id.frame_top;
            TextView frameTop = ViewBindings.findChildViewById(rootView, id);
            if (frameTop == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.iv_result_bg;
            ImageView ivResultBg = ViewBindings.findChildViewById(rootView, id);
            if (ivResultBg == null) {
                break missingId;
            }
            id = R.id.iv_send_avatar;
            ImageView ivSendAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivSendAvatar == null) {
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
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }
            id = R.id.tv_rain_result;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }
            return new DialogPartyCoinsRainBinding((ConstraintLayout) rootView, blessingText, clContent, clResult, frameTop, ivClose, ivResultBg, ivSendAvatar, progress, rain, subtitleText, tvDesc, countText);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
