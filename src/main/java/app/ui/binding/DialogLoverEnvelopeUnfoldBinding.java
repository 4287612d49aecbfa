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
import com.tencent.qgame.animplayer.AnimView;

/**
 * The layout of LoverEnvelopeUnfoldDialog (com/sylabex/party/couple/LoverEnvelopeUnfoldDialog.kt), with the views it reads.
 */
public final class DialogLoverEnvelopeUnfoldBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final ConstraintLayout clEnvelope;

    @NonNull
    public final View frameBottom;

    @NonNull
    public final View frameCenter;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivFromUser;

    @NonNull
    public final ImageView ivRing;

    @NonNull
    public final ImageView ivToUser;

    @NonNull
    public final ConstraintLayout letterLayout;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView sendCount;

    @NonNull
    public final TextView sendName;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final AnimView vapAnimationView;

    public DialogLoverEnvelopeUnfoldBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel, @NonNull ConstraintLayout clEnvelope, @NonNull View frameBottom, @NonNull View frameCenter, @NonNull ImageView ivClose, @NonNull ImageView ivFromUser, @NonNull ImageView ivRing, @NonNull ImageView ivToUser, @NonNull ConstraintLayout letterLayout, @NonNull TextView nameView, @NonNull TextView sendCount, @NonNull TextView sendName, @NonNull TextView subtitleText, @NonNull AnimView vapAnimationView) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.clEnvelope = clEnvelope;
        this.frameBottom = frameBottom;
        this.frameCenter = frameCenter;
        this.ivClose = ivClose;
        this.ivFromUser = ivFromUser;
        this.ivRing = ivRing;
        this.ivToUser = ivToUser;
        this.letterLayout = letterLayout;
        this.nameView = nameView;
        this.sendCount = sendCount;
        this.sendName = sendName;
        this.subtitleText = subtitleText;
        this.vapAnimationView = vapAnimationView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoverEnvelopeUnfoldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoverEnvelopeUnfoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_lover_envelope_unfold, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static DialogLoverEnvelopeUnfoldBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }
            id = R.id.cl_envelope;
            ConstraintLayout clEnvelope = ViewBindings.findChildViewById(rootView, id);
            if (clEnvelope == null) {
                break missingId;
            }
            id = R.id.frame_bottom;
            View frameBottom = ViewBindings.findChildViewById(rootView, id);
            if (frameBottom == null) {
                break missingId;
            }
            id = R.id.frame_center;
            View frameCenter = ViewBindings.findChildViewById(rootView, id);
            if (frameCenter == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.iv_from_user;
            ImageView ivFromUser = ViewBindings.findChildViewById(rootView, id);
            if (ivFromUser == null) {
                break missingId;
            }
            id = R.id.iv_ring;
            ImageView ivRing = ViewBindings.findChildViewById(rootView, id);
            if (ivRing == null) {
                break missingId;
            }
            id = R.id.iv_to_user;
            ImageView ivToUser = ViewBindings.findChildViewById(rootView, id);
            if (ivToUser == null) {
                break missingId;
            }
            id = R.id.letter_layout;
            ConstraintLayout letterLayout = ViewBindings.findChildViewById(rootView, id);
            if (letterLayout == null) {
                break missingId;
            }
            id = R.id.name_view;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }
            id = R.id.send_count;
            TextView sendCount = ViewBindings.findChildViewById(rootView, id);
            if (sendCount == null) {
                break missingId;
            }
            id = R.id.send_name;
            TextView sendName = ViewBindings.findChildViewById(rootView, id);
            if (sendName == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.vap_animation_view;
            AnimView vapAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (vapAnimationView == null) {
                break missingId;
            }
            return new DialogLoverEnvelopeUnfoldBinding((ConstraintLayout) rootView, cancel, clEnvelope, frameBottom, frameCenter, ivClose, ivFromUser, ivRing, ivToUser, letterLayout, nameView, sendCount, sendName, subtitleText, vapAnimationView);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
