/*
 * Gathers the children of one inflated layout into public final fields, so callers reach each view
 * by name rather than by searching the tree. All data enters through the constructor, which copies
 * each positional argument into the field of the same name. getRoot then returns the FrameLayout
 * at the top. No lookup, null check or change to any view happens in this class, so every field is
 * only as correct as the arguments the caller passed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.sylabex.ofo.business.home.view.OfoAvatarView;
import com.sylabex.ofo.business.home.view.TopCropImageView;
import com.sylabex.ofo.business.profile.views.InterestsView;
import com.sylabex.ui.common.CircleIndicator2;

/**
 * Data class that holds all the UI element bindings from a layout inflation or view tree.
 *
 * <p>
 * This class stores references to views that were found during binding, allowing
 * access to those views throughout the lifecycle of the bound view.
 */
public final class ProfileHomeBinding implements ViewBinding {
    /**
     * Outermost view and the result of getRoot. Because it is typed FrameLayout, the bound
     * layout's root must be a FrameLayout or a subclass.
     */
    public final FrameLayout rootView;

    /**
     * The five ConstraintLayout cards are declared together but arrive at scattered constructor
     * positions: headerCard after tagRow, profileCard two places later, infoCard after infoText,
     * and statusCard and contentCard near the end. Matching them by type alone does not place them
     * correctly.
     */
    public final ConstraintLayout headerCard;

    public final ConstraintLayout profileCard;

    public final ConstraintLayout infoCard;

    public final ConstraintLayout statusCard;

    public final ConstraintLayout contentCard;

    /**
     * avatarView1 and avatarView2 have the same type and reach the constructor with three
     * TextViews between them. Passing them the other way round compiles and swaps the two fields.
     */
    public final OfoAvatarView avatarView1;

    public final OfoAvatarView avatarView2;

    public final LinearLayout actionRow;

    public final ImageView coverImage;

    public final CircleIndicator2 pageIndicator;

    public final FlexboxLayout tagFlow;

    public final FrameLayout photoFrame;

    public final FrameLayout overlayFrame;

    public final ImageView heartIcon;

    public final ImageView crownIcon;

    public final ImageView followIcon;

    public final ImageView levelIcon;

    public final ImageView giftIcon;

    public final ImageView medalIcon;

    public final ImageView statusIcon;

    public final ImageView decorIcon;

    public final ImageView pagerIconA;

    public final ImageView pagerIconB;

    public final InterestsView interestsView;

    public final TextView statusText;

    public final LinearLayout interestsRow;

    public final LinearLayout tagRow;

    public final LinearLayout statsRow;

    public final LinearLayout extraRow;

    public final LinearLayout statusRow;

    /**
     * Only the reference is kept. A RecyclerView lays out no items until the code holding this
     * binding gives it both a layout manager and an adapter.
     */
    public final RecyclerView recyclerView;

    public final RelativeLayout headerRelative;

    public final NestedScrollView scrollView;

    public final TopCropImageView topCropImage;

    /**
     * Most fields are TextViews, and the constructor takes several of them back to back, such as
     * captionText then hintText, or detailText then visitsText. The compiler cannot catch two of
     * these passed in the wrong order.
     */
    public final TextView titleText;

    public final TextView bioText;

    public final TextView countText;

    public final TextView followersText;

    public final TextView followingText;

    public final TextView footerText;

    public final TextView infoText;

    public final TextView subtitleText;

    public final TextView rankText;

    public final TextView nameText;

    public final TextView captionText;

    public final TextView hintText;

    public final TextView noteText;

    public final TextView interestsTitle;

    public final TextView likesText;

    public final TextView labelText;

    public final TextView descriptionText;

    public final TextView tipText;

    public final TextView detailText;

    public final TextView visitsText;

    public final TextView summaryText;

    public final TextView tagTitle;

    public final ViewPager2 pager;

    /**
     * dividerView and bottomDivider are typed as plain View, so any view class in the layout can
     * fill them. Callers get only View methods unless they cast.
     */
    public final View dividerView;

    public final View bottomDivider;

    public final ImageView cameraIcon;

    public final ImageView infoIcon;

    public final FlexboxLayout tagFlowTwo;

    /**
     * The argument order does not follow the field order and must match the call site exactly.
     * Same-typed neighbours can be swapped with no compile error. Because every field is final, a
     * new view means a new field, a new parameter and an assignment here, since Java rejects a
     * final field left unassigned.
     */
    public ProfileHomeBinding(FrameLayout rootView, ImageView coverImage, LinearLayout actionRow,
            TextView titleText, TopCropImageView topCropImage, RelativeLayout headerRelative, ImageView cameraIcon,
            ImageView crownIcon, TextView bioText, TextView countText, TextView followersText,
            ImageView followIcon, LinearLayout tagRow, ConstraintLayout headerCard, TextView followingText,
            ConstraintLayout profileCard, ImageView giftIcon, LinearLayout statsRow, TextView footerText,
            TextView infoText, ConstraintLayout infoCard, TextView interestsTitle, TextView likesText,
            View dividerView, FrameLayout photoFrame, TextView subtitleText, CircleIndicator2 pageIndicator,
            LinearLayout interestsRow, TextView statusText, InterestsView interestsView, ImageView heartIcon,
            TextView rankText, OfoAvatarView avatarView1, TextView nameText, TextView captionText,
            TextView hintText, OfoAvatarView avatarView2, ImageView infoIcon, LinearLayout statusRow,
            TextView detailText, TextView visitsText, ImageView levelIcon, FlexboxLayout tagFlow,
            TextView tagTitle, NestedScrollView scrollView, FlexboxLayout tagFlowTwo, TextView noteText,
            ConstraintLayout statusCard, ImageView medalIcon, TextView summaryText, ImageView statusIcon,
            TextView labelText, View bottomDivider, LinearLayout extraRow, ConstraintLayout contentCard,
            RecyclerView recyclerView, TextView descriptionText, ImageView decorIcon, ViewPager2 pager,
            ImageView pagerIconA, ImageView pagerIconB, FrameLayout overlayFrame, TextView tipText) {
        // Each assignment mirrors one parameter and none depends on another, so their order has no
        // effect.
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.actionRow = actionRow;
        this.titleText = titleText;
        this.topCropImage = topCropImage;
        this.headerRelative = headerRelative;
        this.cameraIcon = cameraIcon;
        this.crownIcon = crownIcon;
        this.bioText = bioText;
        this.countText = countText;
        this.followersText = followersText;
        this.followIcon = followIcon;
        this.tagRow = tagRow;
        this.headerCard = headerCard;
        this.followingText = followingText;
        this.profileCard = profileCard;
        this.giftIcon = giftIcon;
        this.statsRow = statsRow;
        this.footerText = footerText;
        this.infoText = infoText;
        this.infoCard = infoCard;
        this.interestsTitle = interestsTitle;
        this.likesText = likesText;
        this.dividerView = dividerView;
        this.photoFrame = photoFrame;
        this.subtitleText = subtitleText;
        this.pageIndicator = pageIndicator;
        this.interestsRow = interestsRow;
        this.statusText = statusText;
        this.interestsView = interestsView;
        this.heartIcon = heartIcon;
        this.rankText = rankText;
        this.avatarView1 = avatarView1;
        this.nameText = nameText;
        this.captionText = captionText;
        this.hintText = hintText;
        this.avatarView2 = avatarView2;
        this.infoIcon = infoIcon;
        this.statusRow = statusRow;
        this.detailText = detailText;
        this.visitsText = visitsText;
        this.levelIcon = levelIcon;
        this.tagFlow = tagFlow;
        this.tagTitle = tagTitle;
        this.scrollView = scrollView;
        this.tagFlowTwo = tagFlowTwo;
        this.noteText = noteText;
        this.statusCard = statusCard;
        this.medalIcon = medalIcon;
        this.summaryText = summaryText;
        this.statusIcon = statusIcon;
        this.labelText = labelText;
        this.bottomDivider = bottomDivider;
        this.extraRow = extraRow;
        this.contentCard = contentCard;
        this.recyclerView = recyclerView;
        this.descriptionText = descriptionText;
        this.decorIcon = decorIcon;
        this.pager = pager;
        this.pagerIconA = pagerIconA;
        this.pagerIconB = pagerIconB;
        this.overlayFrame = overlayFrame;
        this.tipText = tipText;
    }

    /**
     * Returns the same FrameLayout every time, typed as View to satisfy the ViewBinding interface.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
