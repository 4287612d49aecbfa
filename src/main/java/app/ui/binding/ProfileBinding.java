/*
 * Holds the views of a layout rooted at a ConstraintLayout in 57 fields. Four of them are nested
 * bindings instead of views: avatarSlot and avatarSlot2 as AvatarCardBinding2, ranking as
 * AvatarItemBinding, and helperView as ViewHolderBinding. There is no bind or inflate method here,
 * so the caller must create every view and pass them all to the constructor. The fields are
 * declared in the same order as the constructor's parameters, and getRoot returns rootLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.ofo.business.home.view.VerticalGradientTextView;
import com.sylabex.party.FrameAvatarView;
import com.sylabex.party.view.LevelIconView;
import com.sylabex.party.view.WealthLevelIconView;
import com.sylabex.party.view.like.LikeFloatLayout;

public final class ProfileBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout infoRow;

    @NonNull
    public final ImageView iconC;

    @NonNull
    public final FrameAvatarView avatarView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final LinearLayout rankRow;

    @NonNull
    public final ConstraintLayout giftLayout;

    @NonNull
    public final ConstraintLayout micLayout;

    @NonNull
    public final ConstraintLayout bannerLayout;

    @NonNull
    public final LinearLayout levelRow;

    @NonNull
    public final TextView countText;

    /**
     * Typed as plain View, like dividerLine below, so any view class fits here.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final ImageView crownIcon;

    @NonNull
    public final ConstraintLayout bubbleLayout;

    @NonNull
    public final LitCornerImageView cornerImage;

    @NonNull
    public final TextView sideText;

    @NonNull
    public final TextView rankText;

    @NonNull
    public final ImageView iconB;

    @NonNull
    public final FrameLayout frameTop;

    @NonNull
    public final FrameLayout frameBottom;

    @NonNull
    public final LinearLayout statsRow;

    @NonNull
    public final ImageView sideIcon;

    @NonNull
    public final TextView vipText;

    /**
     * A nested binding, not a view. avatarSlot2 has the same type, so the two can be swapped in a
     * constructor call without any compile error.
     */
    @NonNull
    public final AvatarCardBinding2 avatarSlot;

    @NonNull
    public final LinearLayout footerRow;

    @NonNull
    public final ImageView coinIcon;

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final ImageView statIcon;

    @NonNull
    public final ImageView micIcon;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView chatIcon;

    @NonNull
    public final LevelIconView levelIcon;

    @NonNull
    public final LikeFloatLayout likeLayout;

    @NonNull
    public final LinearLayout menuRow;

    @NonNull
    public final View dividerLine;

    @NonNull
    public final TextView levelText;

    /**
     * A nested AvatarItemBinding, passed as the 37th constructor argument.
     */
    @NonNull
    public final AvatarItemBinding ranking;

    @NonNull
    public final ImageView heartIcon;

    @NonNull
    public final ImageView circleImage;

    @NonNull
    public final TextView statText;

    /**
     * One of two RecyclerViews: this one is the 41st argument and historyList is the 57th.
     */
    @NonNull
    public final RecyclerView giftList;

    @NonNull
    public final AvatarCardBinding2 avatarSlot2;

    /**
     * A nested ViewHolderBinding held like a view field.
     */
    @NonNull
    public final ViewHolderBinding helperView;

    @NonNull
    public final ImageView iconA;

    @NonNull
    public final TextView coinText;

    @NonNull
    public final ConstraintLayout chipLayout;

    @NonNull
    public final LitCornerImageView vipCorner;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView pointsText;

    @NonNull
    public final TextView micText;

    @NonNull
    public final TextView vipSubText;

    @NonNull
    public final TextView vipTag;

    @NonNull
    public final ImageView iconD;

    @NonNull
    public final VerticalGradientTextView gradientText;

    @NonNull
    public final WealthLevelIconView wealthIcon;

    @NonNull
    public final RecyclerView historyList;

    /**
     * Arguments are stored by position, and many share a type. The 24th argument becomes
     * avatarSlot and the 42nd avatarSlot2, and the six TextViews from the 48th to the 53rd become
     * timeText, dateText, pointsText, micText, vipSubText and vipTag, in that order.
     */
    public ProfileBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull FrameAvatarView frameAvatarView, @NonNull TextView textView, @NonNull LinearLayout linearLayout2, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4, @NonNull LinearLayout linearLayout3, @NonNull TextView textView2, @NonNull View view, @NonNull ImageView imageView2, @NonNull ConstraintLayout constraintLayout5, @NonNull LitCornerImageView litCornerImageView, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull ImageView imageView3, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull LinearLayout linearLayout4, @NonNull ImageView imageView4, @NonNull TextView textView5, @NonNull AvatarCardBinding2 avatarCard, @NonNull LinearLayout linearLayout5, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull ImageView imageView9, @NonNull ImageView imageView10, @NonNull LevelIconView levelIconView, @NonNull LikeFloatLayout likeFloatLayout, @NonNull LinearLayout linearLayout6, @NonNull View view2, @NonNull TextView textView6, @NonNull AvatarItemBinding avatarItemBinding, @NonNull ImageView imageView11, @NonNull ImageView imageView12, @NonNull TextView textView7, @NonNull RecyclerView recyclerView, @NonNull AvatarCardBinding2 avatarCard2, @NonNull ViewHolderBinding viewHolderBinding, @NonNull ImageView imageView13, @NonNull TextView textView8, @NonNull ConstraintLayout constraintLayout6, @NonNull LitCornerImageView litCornerImageView2, @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14, @NonNull ImageView imageView14, @NonNull VerticalGradientTextView verticalGradientTextView, @NonNull WealthLevelIconView wealthLevelIconView, @NonNull RecyclerView recyclerView2) {
        // The first argument is the root that getRoot returns.
        this.rootLayout = constraintLayout;
        this.infoRow = linearLayout;
        this.iconC = imageView;
        this.avatarView = frameAvatarView;
        this.nameText = textView;
        this.rankRow = linearLayout2;
        this.giftLayout = constraintLayout2;
        this.micLayout = constraintLayout3;
        this.bannerLayout = constraintLayout4;
        this.levelRow = linearLayout3;
        this.countText = textView2;
        this.separator = view;
        this.crownIcon = imageView2;
        this.bubbleLayout = constraintLayout5;
        this.cornerImage = litCornerImageView;
        this.sideText = textView3;
        this.rankText = textView4;
        this.iconB = imageView3;
        this.frameTop = frameLayout;
        this.frameBottom = frameLayout2;
        this.statsRow = linearLayout4;
        this.sideIcon = imageView4;
        this.vipText = textView5;
        this.avatarSlot = avatarCard;
        this.footerRow = linearLayout5;
        this.coinIcon = imageView5;
        this.badgeIcon = imageView6;
        this.statIcon = imageView7;
        this.micIcon = imageView8;
        this.avatarImage = imageView9;
        this.chatIcon = imageView10;
        this.levelIcon = levelIconView;
        this.likeLayout = likeFloatLayout;
        this.menuRow = linearLayout6;
        this.dividerLine = view2;
        this.levelText = textView6;
        this.ranking = avatarItemBinding;
        this.heartIcon = imageView11;
        this.circleImage = imageView12;
        this.statText = textView7;
        this.giftList = recyclerView;
        this.avatarSlot2 = avatarCard2;
        this.helperView = viewHolderBinding;
        this.iconA = imageView13;
        this.coinText = textView8;
        this.chipLayout = constraintLayout6;
        this.vipCorner = litCornerImageView2;
        this.timeText = textView9;
        this.dateText = textView10;
        this.pointsText = textView11;
        this.micText = textView12;
        this.vipSubText = textView13;
        this.vipTag = textView14;
        this.iconD = imageView14;
        this.gradientText = verticalGradientTextView;
        this.wealthIcon = wealthLevelIconView;
        this.historyList = recyclerView2;
    }

    @Override // ViewBinding
    @NonNull
    public final View getRoot() {
        // Returns the first constructor argument.
        return this.rootLayout;
    }
}
