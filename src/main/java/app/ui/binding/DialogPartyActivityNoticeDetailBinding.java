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
 * The layout of PartyActivityNoticeDetailDialog (com/sylabex/party/activitynotice/PartyActivityNoticeDetailDialog.kt), with the views it reads.
 */
public final class DialogPartyActivityNoticeDetailBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCreateAvatar;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivPoster;

    @NonNull
    public final TextView llBtn;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final TextView tvHot;

    @NonNull
    public final TextView tvId;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvTitle;

    public DialogPartyActivityNoticeDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCreateAvatar, @NonNull ImageView ivMore, @NonNull ImageView ivPoster, @NonNull TextView llBtn, @NonNull TextView tvCount, @NonNull TextView tvFollow, @NonNull TextView tvHot, @NonNull TextView tvId, @NonNull TextView tvNumber, @NonNull TextView tvState, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCreateAvatar = ivCreateAvatar;
        this.ivMore = ivMore;
        this.ivPoster = ivPoster;
        this.llBtn = llBtn;
        this.tvCount = tvCount;
        this.tvFollow = tvFollow;
        this.tvHot = tvHot;
        this.tvId = tvId;
        this.tvNumber = tvNumber;
        this.tvState = tvState;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPartyActivityNoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPartyActivityNoticeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_party_activity_notice_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static DialogPartyActivityNoticeDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_create_avatar;
            ImageView ivCreateAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivCreateAvatar == null) {
                break missingId;
            }
            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }
            id = R.id.iv_poster;
            ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
            if (ivPoster == null) {
                break missingId;
            }
            id = R.id.ll_btn;
            TextView llBtn = ViewBindings.findChildViewById(rootView, id);
            if (llBtn == null) {
                break missingId;
            }
            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }
            id = R.id.tv_follow;
            TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) {
                break missingId;
            }
            id = R.id.tv_hot;
            TextView tvHot = ViewBindings.findChildViewById(rootView, id);
            if (tvHot == null) {
                break missingId;
            }
            id = R.id.tv_id;
            TextView tvId = ViewBindings.findChildViewById(rootView, id);
            if (tvId == null) {
                break missingId;
            }
            id = R.id.tv_number;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }
            id = R.id.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            return new DialogPartyActivityNoticeDetailBinding((ConstraintLayout) rootView, ivCreateAvatar, ivMore, ivPoster, llBtn, tvCount, tvFollow, tvHot, tvId, tvNumber, tvState, tvTitle);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
