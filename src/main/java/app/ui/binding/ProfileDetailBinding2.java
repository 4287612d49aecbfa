/*
 * Binds a large profile screen rooted at a ConstraintLayout. Each child view, and three nested
 * bindings, sits in a final field of its concrete class, filled once by the constructor and never
 * changed. Callers read children straight from these public fields with no casts, unlike the
 * variant-based bindings in this package. getRoot returns rootLayout.
 */
package app.ui.binding;

import databinding.AvatarViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.ofo.business.home.view.VerticalGradientTextView;
import com.sylabex.party.FrameAvatarView;
import com.sylabex.party.view.LevelIconView;
import com.sylabex.party.view.MaxHeightFlexboxLayout;
import com.sylabex.party.view.WealthLevelIconView;
import com.sylabex.ui.common.CircleIndicator2;

public final class ProfileDetailBinding2 implements ViewBinding {

    /**
     * The view getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final FrameAvatarView avatarView;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final LinearLayout leftLinear;

    @NonNull
    public final LinearLayout rightLinear;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ConstraintLayout sideLayout;

    @NonNull
    public final ConstraintLayout overlayLayout;

    @NonNull
    public final ConstraintLayout stripLayout;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final ConstraintLayout bannerLayout;

    /**
     * dividerTop, dividerBottom, touchArea, separator and glowView are typed plain View, so only
     * View methods apply to them without a cast.
     */
    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final ConstraintLayout giftLayout;

    @NonNull
    public final ConstraintLayout seatLayout;

    @NonNull
    public final TextView countText;

    @NonNull
    public final LitCornerImageView coverImageOne;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final LitCornerImageView coverImageTwo;

    @NonNull
    public final View touchArea;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final LitCornerImageView photoView;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final TextView subtitleLabel;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final LinearLayout actionRow;

    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final TextView actionText;

    /**
     * A nested AvatarViewBinding, not a view: its child views are reached through its own fields.
     * headerHolder is a second instance of the same binding class.
     */
    @NonNull
    public final AvatarViewBinding previewHolder;

    /**
     * A ConstraintLayout Group: changing its visibility changes that of every view it references,
     * and it draws nothing itself.
     */
    @NonNull
    public final Group groupBadge;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final CircleIndicator2 pageIndicator;

    @NonNull
    public final TextView pageCountText;

    @NonNull
    public final ImageView micIcon;

    @NonNull
    public final ImageView cameraIcon;

    @NonNull
    public final ImageView muteIcon;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView moreIcon;

    @NonNull
    public final LevelIconView levelIcon;

    @NonNull
    public final LinearLayout tagRow;

    @NonNull
    public final LinearLayout tagRowSecondary;

    @NonNull
    public final View separator;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ConstraintLayout bottomBar;

    @NonNull
    public final AppCompatTextView promptText;

    /**
     * A NestedScrollView may host only one direct child, so content placed under it has to be
     * wrapped in a single layout.
     */
    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final ImageView thumbImage;

    @NonNull
    public final ImageView flagIcon;

    /**
     * gridList, chatList, giftList and rosterList are RecyclerViews, and each needs its own
     * adapter and layout manager before it shows any items.
     */
    @NonNull
    public final RecyclerView gridList;

    @NonNull
    public final AvatarViewBinding headerHolder;

    /**
     * A nested ViewHolderBinding, reached through its own fields like the AvatarViewBinding
     * holders.
     */
    @NonNull
    public final ViewHolderBinding itemHolder;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final RecyclerView chatList;

    @NonNull
    public final RecyclerView giftList;

    @NonNull
    public final ConstraintLayout ribbonLayout;

    @NonNull
    public final LitCornerImageView avatarCorner;

    @NonNull
    public final MaxHeightFlexboxLayout tagFlexbox;

    @NonNull
    public final AppCompatTextView nameLabel;

    @NonNull
    public final AppCompatTextView ageLabel;

    @NonNull
    public final TextView rankText;

    @NonNull
    public final TextView scoreText;

    @NonNull
    public final ImageView rankIcon;

    @NonNull
    public final ImageView trophyIcon;

    @NonNull
    public final ImageView crownImage;

    @NonNull
    public final ImageView stampIcon;

    @NonNull
    public final View glowView;

    /**
     * A ViewPager2 shows no pages until an adapter is set on it.
     */
    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final ImageView pagerArrow;

    @NonNull
    public final VerticalGradientTextView gradientText;

    @NonNull
    public final WealthLevelIconView wealth;

    @NonNull
    public final RecyclerView rosterList;

    /**
     * Assigns each argument to the field of the same name, in declaration order. The parameter
     * list must stay in step with the fields: callers pass views by position, so reordering
     * same-typed neighbours, such as the many ConstraintLayouts or ImageViews, would swap them
     * with no compile error.
     */
    public ProfileDetailBinding2(@NonNull ConstraintLayout rootLayout, @NonNull ImageView backgroundImage, @NonNull FrameAvatarView avatarView, @NonNull ImageView badgeImage, @NonNull TextView nameText, @NonNull LinearLayout leftLinear, @NonNull LinearLayout rightLinear, @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout footerLayout, @NonNull ConstraintLayout sideLayout, @NonNull ConstraintLayout overlayLayout, @NonNull ConstraintLayout stripLayout, @NonNull ConstraintLayout cardLayout, @NonNull ConstraintLayout bannerLayout, @NonNull View dividerTop, @NonNull View dividerBottom, @NonNull ConstraintLayout giftLayout, @NonNull ConstraintLayout seatLayout, @NonNull TextView countText, @NonNull LitCornerImageView coverImageOne, @NonNull TextView valueText, @NonNull LitCornerImageView coverImageTwo, @NonNull View touchArea, @NonNull TextView timeText, @NonNull ImageView statusIcon, @NonNull ConstraintLayout infoLayout, @NonNull LitCornerImageView photoView, @NonNull TextView titleLabel, @NonNull TextView subtitleLabel, @NonNull FrameLayout frameContainer, @NonNull LinearLayout actionRow, @NonNull ImageView actionIcon, @NonNull TextView actionText, @NonNull AvatarViewBinding previewHolder, @NonNull Group groupBadge, @NonNull ImageView arrowIcon, @NonNull CircleIndicator2 pageIndicator, @NonNull TextView pageCountText, @NonNull ImageView micIcon, @NonNull ImageView cameraIcon, @NonNull ImageView muteIcon, @NonNull ImageView closeButton, @NonNull ImageView moreIcon, @NonNull LevelIconView levelIcon, @NonNull LinearLayout tagRow, @NonNull LinearLayout tagRowSecondary, @NonNull View separator, @NonNull TextView hintText, @NonNull ConstraintLayout bottomBar, @NonNull AppCompatTextView promptText, @NonNull NestedScrollView scrollContainer, @NonNull ImageView thumbImage, @NonNull ImageView flagIcon, @NonNull RecyclerView gridList, @NonNull AvatarViewBinding headerHolder, @NonNull ViewHolderBinding itemHolder, @NonNull TextView tipText, @NonNull RecyclerView chatList, @NonNull RecyclerView giftList, @NonNull ConstraintLayout ribbonLayout, @NonNull LitCornerImageView avatarCorner, @NonNull MaxHeightFlexboxLayout tagFlexbox, @NonNull AppCompatTextView nameLabel, @NonNull AppCompatTextView ageLabel, @NonNull TextView rankText, @NonNull TextView scoreText, @NonNull ImageView rankIcon, @NonNull ImageView trophyIcon, @NonNull ImageView crownImage, @NonNull ImageView stampIcon, @NonNull View glowView, @NonNull ViewPager2 pager, @NonNull ImageView pagerArrow, @NonNull VerticalGradientTextView gradientText, @NonNull WealthLevelIconView wealth, @NonNull RecyclerView rosterList) {
        this.rootLayout = rootLayout;
        this.backgroundImage = backgroundImage;
        this.avatarView = avatarView;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.leftLinear = leftLinear;
        this.rightLinear = rightLinear;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.sideLayout = sideLayout;
        this.overlayLayout = overlayLayout;
        this.stripLayout = stripLayout;
        this.cardLayout = cardLayout;
        this.bannerLayout = bannerLayout;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.giftLayout = giftLayout;
        this.seatLayout = seatLayout;
        this.countText = countText;
        this.coverImageOne = coverImageOne;
        this.valueText = valueText;
        this.coverImageTwo = coverImageTwo;
        this.touchArea = touchArea;
        this.timeText = timeText;
        this.statusIcon = statusIcon;
        this.infoLayout = infoLayout;
        this.photoView = photoView;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.frameContainer = frameContainer;
        this.actionRow = actionRow;
        this.actionIcon = actionIcon;
        this.actionText = actionText;
        this.previewHolder = previewHolder;
        this.groupBadge = groupBadge;
        this.arrowIcon = arrowIcon;
        this.pageIndicator = pageIndicator;
        this.pageCountText = pageCountText;
        this.micIcon = micIcon;
        this.cameraIcon = cameraIcon;
        this.muteIcon = muteIcon;
        this.closeButton = closeButton;
        this.moreIcon = moreIcon;
        this.levelIcon = levelIcon;
        this.tagRow = tagRow;
        this.tagRowSecondary = tagRowSecondary;
        this.separator = separator;
        this.hintText = hintText;
        this.bottomBar = bottomBar;
        this.promptText = promptText;
        this.scrollContainer = scrollContainer;
        this.thumbImage = thumbImage;
        this.flagIcon = flagIcon;
        this.gridList = gridList;
        this.headerHolder = headerHolder;
        this.itemHolder = itemHolder;
        this.tipText = tipText;
        this.chatList = chatList;
        this.giftList = giftList;
        this.ribbonLayout = ribbonLayout;
        this.avatarCorner = avatarCorner;
        this.tagFlexbox = tagFlexbox;
        this.nameLabel = nameLabel;
        this.ageLabel = ageLabel;
        this.rankText = rankText;
        this.scoreText = scoreText;
        this.rankIcon = rankIcon;
        this.trophyIcon = trophyIcon;
        this.crownImage = crownImage;
        this.stampIcon = stampIcon;
        this.glowView = glowView;
        this.pager = pager;
        this.pagerArrow = pagerArrow;
        this.gradientText = gradientText;
        this.wealth = wealth;
        this.rosterList = rosterList;
    }

    @Override
    public final View getRoot() {
        // Returns rootLayout, the first argument given to the constructor.
        return this.rootLayout;
    }
}
