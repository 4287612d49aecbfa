/*
 * Holds the followed party card's root and six child views handed to the constructor, plus getters
 * for the follow popup's views. The getters do not keep those views in fields. Each one asks
 * ViewLookup.first for its view on every call.
 */
package app.ui.binding;

import com.sylabex.ofo.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.sylabex.ofo.business.home.view.GradientTextView;
import com.sylabex.ofo.business.home.view.GradientTextViewV2;
import com.valdator.app.widget.corner.LitCornerImageView;

/**
 * The followed party card window: rank, avatar, cover, border, member count and nickname.
 */
public final class FollowPartyCardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final GradientTextView rankText;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final LitCornerImageView cover;

    @NonNull
    public final ConstraintLayout border;

    @NonNull
    public final TextView memberCount;

    @NonNull
    public final TextView nickname;

    /**
     * Only stores the references; nothing checks them against a layout, so the caller decides
     * which views fill each field.
     */
    public FollowPartyCardBinding(@NonNull ConstraintLayout rootView, @NonNull GradientTextView rankText, @NonNull ImageView avatar, @NonNull LitCornerImageView cover, @NonNull ConstraintLayout border, @NonNull TextView memberCount, @NonNull TextView nickname) {
        this.rootView = rootView;
        this.rankText = rankText;
        this.avatar = avatar;
        this.cover = cover;
        this.border = border;
        this.memberCount = memberCount;
        this.nickname = nickname;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // The follow popup in the room (FollowPartyCardPopup): close button, room name and id, the
    // follow button and its gradient label, whose text also carries the popup's seconds left.
    public ImageView getClose() {
        // Each getter passes rootView and a fixed id to ViewLookup.first and returns its result
        // unchanged; nothing is cached between calls.
        return ViewLookup.first(rootView, R.id.followCardClose);
    }

    public TextView getNameTv() {
        return ViewLookup.first(rootView, R.id.followCardName);
    }

    public TextView getIdTv() {
        return ViewLookup.first(rootView, R.id.followCardId);
    }

    public ConstraintLayout getFollowBtnCl() {
        return ViewLookup.first(rootView, R.id.followCardButton);
    }

    public GradientTextViewV2 getFollowTv() {
        return ViewLookup.first(rootView, R.id.followCardButtonText);
    }

    /**
     * Delegates to getFollowTv, so the two getters always run the same lookup and cannot drift
     * apart.
     */
    public GradientTextViewV2 getFollowView() {
        return getFollowTv();
    }
}
