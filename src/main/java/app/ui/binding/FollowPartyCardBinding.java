package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.sylabex.ofo.business.home.view.GradientTextView;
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

}
