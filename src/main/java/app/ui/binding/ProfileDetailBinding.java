/*
 * Keeps direct references to the children of one large inflated layout, so callers read each view
 * from a field instead of searching the tree. The constructor is the only place the fields get
 * values: it copies each positional argument into the final field of the same name, and getRoot
 * hands back the FrameLayout at the top. Nothing here looks views up, checks them for null or
 * changes them, so what each field holds depends entirely on the code that calls the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.ofo.business.home.view.OfoAvatarView;
import com.sylabex.ofo.business.profile.views.InterestsView;
import com.sylabex.ui.common.CircleIndicator2;

import org.libpag.PAGImageView;

/**
 * Data class that holds all the UI element bindings from a layout inflation or view tree.
 *
 * <p>
 * This class stores references to views that were found during binding, allowing
 * access to those views throughout the lifecycle of the bound view.
 */
public final class ProfileDetailBinding implements ViewBinding {
    /**
     * The value getRoot returns. Declaring it as FrameLayout means the outermost element of the
     * bound layout must be a FrameLayout or a subclass before a caller can construct this.
     */
    public final FrameLayout rootView;

    /**
     * Every field is public and final: the constructor fixes it once, and callers read it
     * directly, with no getter except getRoot.
     */
    public final LinearLayout actionRow;

    public final ImageView avatarImage1;

    public final ImageView avatarImage2;

    public final OfoAvatarView avatarView1;

    public final OfoAvatarView avatarView2;

    public final LinearLayout bottomRow;

    public final TextView bioText;

    public final ImageView cameraIcon;

    public final TextView countText;

    public final ImageView coverImage;

    public final ImageView crownIcon;

    public final View dividerView;

    public final NestedScrollView scrollContainer;

    public final ImageView followIcon;

    public final TextView followersText;

    public final TextView followingText;

    public final ImageView footerIcon;

    public final TextView footerText;

    public final ImageView giftBadgeIcon;

    public final ImageView giftIcon;

    public final LinearLayout tagRow;

    public final ConstraintLayout topCard;

    public final ConstraintLayout bottomCard;

    public final ConstraintLayout sideCardLeft;

    public final ConstraintLayout sideCardRight;

    public final ImageView heartIcon;

    public final LinearLayout statsRow;

    public final FlexboxLayout tagFlowTwo;

    public final ImageView infoIcon;

    public final TextView infoText;

    public final LinearLayout interestsRow;

    public final TextView interestsTitle;

    public final InterestsView interestsView;

    public final ImageView leadingIcon;

    public final TextView likesText;

    public final ImageView levelIcon;

    public final ImageView medalIcon;

    public final TextView subtitleText;

    /**
     * The four photo frames are separate fields rather than an array, so code that handles them in
     * turn must name each one. A fifth frame would need its own field, parameter and assignment.
     */
    public final FrameLayout photoFrame1;

    public final FrameLayout photoFrame2;

    public final FrameLayout photoFrame3;

    public final FrameLayout photoFrame4;

    /**
     * The field keeps pointing at the ViewStub itself. On inflate() Android removes the stub from
     * its parent and puts the inflated view in its place, and that new view is not stored here.
     */
    public final ViewStub stubView;

    public final ImageView statusIcon;

    public final ConstraintLayout statusCard;

    public final TextView statusTextTwo;

    public final TextView statusText;

    public final LinearLayout statusRow;

    public final CircleIndicator2 photoIndicator;

    public final FrameLayout overlayFrame;

    public final TextView rankText;

    /**
     * Animation view from the libpag library; this class only keeps the reference and starts no
     * playback.
     */
    public final PAGImageView animationView;

    public final TextView nameText;

    public final ViewPager2 pager;

    public final ImageView pagerIconA;

    public final ImageView pagerIconB;

    public final TextView tagTitle;

    public final LinearLayout extraRow;

    public final ImageView decorIcon;

    public final TextView detailTextA;

    public final TextView detailTextB;

    public final ImageView sparkIcon;

    public final TextView visitsText;

    /**
     * cornerImage1 and cornerImage2 share a type and sit next to each other in the constructor, as
     * do photoFrame1 to photoFrame4 and pagerIconA and pagerIconB. Swapping either member of such
     * a pair still compiles, but each field then holds the other view.
     */
    public final LitCornerImageView cornerImage1;

    public final LitCornerImageView cornerImage2;

    public final ImageView badgeIcon;

    public final ConstraintLayout contentCard;

    public final FlexboxLayout tagFlow;

    /**
     * Takes the root and every child positionally, sixty-nine arguments in all, in an order
     * unrelated to the order of the field declarations. Callers must follow this exact sequence
     * because the compiler checks only types. Every field is final, so adding a view needs a
     * field, a parameter and an assignment here, or the class will not compile.
     */
    public ProfileDetailBinding(FrameLayout rootView, ImageView avatarImage1, LinearLayout actionRow,
            ImageView avatarImage2, ImageView cameraIcon, ImageView coverImage, ImageView crownIcon,
            ImageView followIcon, TextView bioText, TextView countText, ImageView footerIcon,
            ImageView giftBadgeIcon, LinearLayout bottomRow, ConstraintLayout topCard, ConstraintLayout bottomCard,
            ConstraintLayout sideCardLeft, ConstraintLayout sideCardRight, ImageView giftIcon, LinearLayout tagRow,
            TextView followersText, TextView followingText, TextView footerText, TextView infoText,
            View dividerView, FrameLayout photoFrame1, FrameLayout photoFrame2, FrameLayout photoFrame3,
            FrameLayout photoFrame4, TextView interestsTitle, CircleIndicator2 photoIndicator,
            LinearLayout statsRow, TextView likesText, InterestsView interestsView, ImageView heartIcon,
            LitCornerImageView cornerImage1, LitCornerImageView cornerImage2, ImageView infoIcon,
            ImageView leadingIcon, ImageView levelIcon, TextView subtitleText, OfoAvatarView avatarView1,
            TextView statusTextTwo, OfoAvatarView avatarView2, PAGImageView animationView, ViewStub stubView,
            ImageView medalIcon, LinearLayout interestsRow, TextView statusText, TextView rankText,
            ImageView statusIcon, LinearLayout statusRow, FlexboxLayout tagFlow, TextView nameText,
            NestedScrollView scrollContainer, FlexboxLayout tagFlowTwo, TextView tagTitle,
            ConstraintLayout statusCard, ImageView decorIcon, TextView detailTextA, ImageView sparkIcon,
            TextView detailTextB, LinearLayout extraRow, ConstraintLayout contentCard, TextView visitsText,
            ImageView badgeIcon, ViewPager2 pager, ImageView pagerIconA, ImageView pagerIconB,
            FrameLayout overlayFrame) {
        // The assignments follow the parameter list. Each one is independent, so their order has
        // no effect on the result.
        this.rootView = rootView;
        this.avatarImage1 = avatarImage1;
        this.actionRow = actionRow;
        this.avatarImage2 = avatarImage2;
        this.cameraIcon = cameraIcon;
        this.coverImage = coverImage;
        this.crownIcon = crownIcon;
        this.followIcon = followIcon;
        this.bioText = bioText;
        this.countText = countText;
        this.footerIcon = footerIcon;
        this.giftBadgeIcon = giftBadgeIcon;
        this.bottomRow = bottomRow;
        this.topCard = topCard;
        this.bottomCard = bottomCard;
        this.sideCardLeft = sideCardLeft;
        this.sideCardRight = sideCardRight;
        this.giftIcon = giftIcon;
        this.tagRow = tagRow;
        this.followersText = followersText;
        this.followingText = followingText;
        this.footerText = footerText;
        this.infoText = infoText;
        this.dividerView = dividerView;
        this.photoFrame1 = photoFrame1;
        this.photoFrame2 = photoFrame2;
        this.photoFrame3 = photoFrame3;
        this.photoFrame4 = photoFrame4;
        this.interestsTitle = interestsTitle;
        this.photoIndicator = photoIndicator;
        this.statsRow = statsRow;
        this.likesText = likesText;
        this.interestsView = interestsView;
        this.heartIcon = heartIcon;
        this.cornerImage1 = cornerImage1;
        this.cornerImage2 = cornerImage2;
        this.infoIcon = infoIcon;
        this.leadingIcon = leadingIcon;
        this.levelIcon = levelIcon;
        this.subtitleText = subtitleText;
        this.avatarView1 = avatarView1;
        this.statusTextTwo = statusTextTwo;
        this.avatarView2 = avatarView2;
        this.animationView = animationView;
        this.stubView = stubView;
        this.medalIcon = medalIcon;
        this.interestsRow = interestsRow;
        this.statusText = statusText;
        this.rankText = rankText;
        this.statusIcon = statusIcon;
        this.statusRow = statusRow;
        this.tagFlow = tagFlow;
        this.nameText = nameText;
        this.scrollContainer = scrollContainer;
        this.tagFlowTwo = tagFlowTwo;
        this.tagTitle = tagTitle;
        this.statusCard = statusCard;
        this.decorIcon = decorIcon;
        this.detailTextA = detailTextA;
        this.sparkIcon = sparkIcon;
        this.detailTextB = detailTextB;
        this.extraRow = extraRow;
        this.contentCard = contentCard;
        this.visitsText = visitsText;
        this.badgeIcon = badgeIcon;
        this.pager = pager;
        this.pagerIconA = pagerIconA;
        this.pagerIconB = pagerIconB;
        this.overlayFrame = overlayFrame;
    }

    /**
     * Returns the same FrameLayout on every call, typed as View as the ViewBinding interface
     * requires.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
