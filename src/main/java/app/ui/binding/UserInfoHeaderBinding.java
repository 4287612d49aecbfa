package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.ofo.business.home.view.VerticalGradientTextView;
import com.sylabex.party.FrameAvatarView;
import com.sylabex.party.view.LevelIconView;
import com.sylabex.party.view.WealthLevelIconView;

import util.ViewFinder;

/**
 * Holds the views of several layouts that share this class. Each constructor sets a fixed variant
 * and stores its arguments in the same fields, so a field's runtime type depends on the variant.
 * For example, bannerView is an ImageView in variant 7 but a TabLayout in variant 2. Cast fields
 * according to variant before using them.
 */
public final class UserInfoHeaderBinding implements ViewBinding {
    // Which of the layouts sharing this class was bound; decides what each field holds.
    public final int variant;
    public final ViewGroup rootView;
    /**
     * Typed Object because the constructors store unrelated types here: FrameAvatarView, Barrier,
     * LevelIconView, ViewBindingHolder and LitCornerImageView.
     */
    public final Object badgeView;
    public final Object auxView;
    public final View bannerView;
    public final View extraView;
    public final View pagerView;
    public final View primaryImage;
    public final View secondaryImage;
    public final TextView subtitleView;
    /**
     * Typed Object for the same reason: variant 6 stores a ViewBindingHolder here, while variants
     * 0 and 5 store image views.
     */
    public final Object tertiaryImage;
    public final View footerView;
    public final View titleText;
    /**
     * Typed Object because variant 5 stores the result of AvatarItemBinding.bind here, while other
     * variants store views.
     */
    public final Object infoRowView;
    /**
     * A ViewGroup in every variant. It is a ConstraintLayout everywhere except variant 5, which
     * passes a FrameAvatarView.
     */
    public final ViewGroup avatarView;

    /**
     * Variant 7. Parameter order differs between the constructors and does not follow the field
     * order, so match each argument by its position against this signature.
     */
    public UserInfoHeaderBinding(
            ConstraintLayout rootView,
            ConstraintLayout avatarView,
            ImageView secondaryImage,
            LitCornerImageView primaryImage,
            ImageView tertiaryImage,
            FrameAvatarView badgeView,
            ImageView bannerView,
            LinearLayout extraView,
            LinearLayout infoRowView,
            TextView subtitleView,
            TextView footerView,
            TextView titleText,
            TextView pagerView,
            TextView auxView) {
        this.variant = 7;
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.secondaryImage = secondaryImage;
        this.primaryImage = primaryImage;
        this.tertiaryImage = tertiaryImage;
        this.badgeView = badgeView;
        this.bannerView = bannerView;
        this.extraView = extraView;
        this.infoRowView = infoRowView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
        this.titleText = titleText;
        this.pagerView = pagerView;
        this.auxView = auxView;
    }

    /**
     * Variant 2. Here bannerView is a TabLayout and extraView is a ViewPager2, so the field names
     * do not describe the widgets they hold.
     */
    public UserInfoHeaderBinding(
            ConstraintLayout rootView,
            ConstraintLayout avatarView,
            ConstraintLayout primaryImage,
            View secondaryImage,
            LinearLayout tertiaryImage,
            View badgeView,
            TabLayout bannerView,
            TextView subtitleView,
            TextView footerView,
            TextView titleText,
            TextView pagerView,
            ViewPager2 extraView,
            ImageView infoRowView,
            VerticalGradientTextView auxView) {
        this.variant = 2;
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.tertiaryImage = tertiaryImage;
        this.badgeView = badgeView;
        this.bannerView = bannerView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
        this.titleText = titleText;
        this.pagerView = pagerView;
        this.extraView = extraView;
        this.infoRowView = infoRowView;
        this.auxView = auxView;
    }

    /**
     * Variant 0. Four LitCornerImageView instances fill primaryImage through badgeView, and four
     * FrameLayouts fill bannerView, extraView, infoRowView and auxView.
     */
    public UserInfoHeaderBinding(
            ConstraintLayout rootView,
            LitCornerImageView primaryImage,
            LitCornerImageView secondaryImage,
            LitCornerImageView tertiaryImage,
            LitCornerImageView badgeView,
            ConstraintLayout avatarView,
            FrameLayout bannerView,
            FrameLayout extraView,
            FrameLayout infoRowView,
            FrameLayout auxView,
            TextView subtitleView,
            TextView footerView,
            TextView titleText,
            TextView pagerView) {
        this.variant = 0;
        this.rootView = rootView;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.tertiaryImage = tertiaryImage;
        this.badgeView = badgeView;
        this.avatarView = avatarView;
        this.bannerView = bannerView;
        this.extraView = extraView;
        this.infoRowView = infoRowView;
        this.auxView = auxView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
        this.titleText = titleText;
        this.pagerView = pagerView;
    }

    /**
     * Variant 6. badgeView receives a constraint Barrier, and several fields with text-like names
     * receive ImageViews.
     */
    public UserInfoHeaderBinding(
            ConstraintLayout rootView,
            FrameAvatarView secondaryImage,
            ViewBindingHolder tertiaryImage,
            Barrier badgeView,
            TextView subtitleView,
            ConstraintLayout avatarView,
            LinearLayout bannerView,
            ImageView extraView,
            ImageView infoRowView,
            AppCompatTextView auxView,
            ImageView footerView,
            LitCornerImageView primaryImage,
            ImageView titleText,
            ImageView pagerView) {
        this.variant = 6;
        this.rootView = rootView;
        this.secondaryImage = secondaryImage;
        this.tertiaryImage = tertiaryImage;
        this.badgeView = badgeView;
        this.subtitleView = subtitleView;
        this.avatarView = avatarView;
        this.bannerView = bannerView;
        this.extraView = extraView;
        this.infoRowView = infoRowView;
        this.auxView = auxView;
        this.footerView = footerView;
        this.primaryImage = primaryImage;
        this.titleText = titleText;
        this.pagerView = pagerView;
    }

    /**
     * Variant 5, the only constructor that bind() calls. infoRowView and auxView receive binding
     * objects built from child containers, not views.
     */
    public UserInfoHeaderBinding(
            ConstraintLayout rootView,
            FrameAvatarView avatarView,
            FrameLayout bannerView,
            ImageView primaryImage,
            ImageView secondaryImage,
            ImageView tertiaryImage,
            LevelIconView badgeView,
            LinearLayoutCompat extraView,
            AvatarItemBinding infoRowView,
            FrameImageBinding auxView,
            AppCompatTextView footerView,
            TextView subtitleView,
            AppCompatTextView titleText,
            WealthLevelIconView pagerView) {
        this.variant = 5;
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.bannerView = bannerView;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.tertiaryImage = tertiaryImage;
        this.badgeView = badgeView;
        this.extraView = extraView;
        this.infoRowView = infoRowView;
        this.auxView = auxView;
        this.footerView = footerView;
        this.subtitleView = subtitleView;
        this.titleText = titleText;
        this.pagerView = pagerView;
    }

    /**
     * Variant 1. Here pagerView is a ViewPager2, while in the other variants it is a TextView, an
     * ImageView or a WealthLevelIconView.
     */
    public UserInfoHeaderBinding(
            ConstraintLayout rootView,
            ConstraintLayout avatarView,
            View primaryImage,
            LinearLayout secondaryImage,
            LinearLayout tertiaryImage,
            View badgeView,
            TextView subtitleView,
            LinearLayout bannerView,
            View extraView,
            TextView footerView,
            LinearLayout infoRowView,
            View auxView,
            TextView titleText,
            ViewPager2 pagerView) {
        this.variant = 1;
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.tertiaryImage = tertiaryImage;
        this.badgeView = badgeView;
        this.subtitleView = subtitleView;
        this.bannerView = bannerView;
        this.extraView = extraView;
        this.footerView = footerView;
        this.infoRowView = infoRowView;
        this.auxView = auxView;
        this.titleText = titleText;
        this.pagerView = pagerView;
    }

    /**
     * Variant 4. The argument order is different again, so check each position against this
     * signature.
     */
    public UserInfoHeaderBinding(
            ConstraintLayout rootView,
            FrameAvatarView tertiaryImage,
            ViewBindingHolder badgeView,
            TextView subtitleView,
            ImageView bannerView,
            ConstraintLayout avatarView,
            TextView footerView,
            LitCornerImageView primaryImage,
            View extraView,
            TextView titleText,
            LitCornerImageView secondaryImage,
            View infoRowView,
            ImageView auxView,
            TextView pagerView) {
        this.variant = 4;
        this.rootView = rootView;
        this.tertiaryImage = tertiaryImage;
        this.badgeView = badgeView;
        this.subtitleView = subtitleView;
        this.bannerView = bannerView;
        this.avatarView = avatarView;
        this.footerView = footerView;
        this.primaryImage = primaryImage;
        this.extraView = extraView;
        this.titleText = titleText;
        this.secondaryImage = secondaryImage;
        this.infoRowView = infoRowView;
        this.auxView = auxView;
        this.pagerView = pagerView;
    }

    /**
     * Looks up the required children of a variant-5 layout in a fixed order and stops at the first
     * one that is not found. It then throws a NullPointerException naming that ID, so when several
     * are missing only the first in this order is reported. A view found with another type fails
     * its cast with ClassCastException, and rootView itself must be a ConstraintLayout. Local
     * names do not match the destination fields; the position in the constructor call decides, so
     * userCrown ends up in primaryImage.
     */
    public static UserInfoHeaderBinding bind(View rootView) {
        int id;
        FrameAvatarView foregroundImage = (FrameAvatarView) ViewFinder.findChildView(2131362082, rootView);
        if (foregroundImage != null) {
            FrameLayout backgroundImage = (FrameLayout) ViewFinder.findChildView(2131362927, rootView);
            if (backgroundImage != null) {
                ImageView userCrown = (ImageView) ViewFinder.findChildView(2131363386, rootView);
                if (userCrown != null) {
                    ImageView liveCoin = (ImageView) ViewFinder.findChildView(2131363765, rootView);
                    if (liveCoin != null) {
                        ImageView cornerIcon = (ImageView) ViewFinder.findChildView(2131363770, rootView);
                        if (cornerIcon != null) {
                            LevelIconView cameraMask = (LevelIconView) ViewFinder.findChildView(2131363860, rootView);
                            if (cameraMask != null) {
                                LinearLayoutCompat topBar =
                                        (LinearLayoutCompat) ViewFinder.findChildView(2131363986, rootView);
                                if (topBar != null) {
                                    View followContainer = ViewFinder.findChildView(2131364267, rootView);
                                    if (followContainer != null) {
                                        // Wraps the found container in its own binding. The
                                        // binding, not the container view, is what lands in
                                        // infoRowView; the same applies to auxView below.
                                        AvatarItemBinding infoBg = AvatarItemBinding.bind(followContainer);
                                        View unlockContainer = ViewFinder.findChildView(2131364289, rootView);
                                        if (unlockContainer != null) {
                                            FrameImageBinding atAvatar = FrameImageBinding.bind(unlockContainer);
                                            AppCompatTextView levelText = (AppCompatTextView)
                                                    ViewFinder.findChildView(2131365086, rootView);
                                            if (levelText != null) {
                                                TextView liveBanner =
                                                        (TextView) ViewFinder.findChildView(2131365590, rootView);
                                                if (liveBanner != null) {
                                                    AppCompatTextView sexText = (AppCompatTextView)
                                                            ViewFinder.findChildView(2131365677, rootView);
                                                    if (sexText != null) {
                                                        WealthLevelIconView sexIcon =
                                                                (WealthLevelIconView) ViewFinder.findChildView(
                                                                        2131366325, rootView);
                                                        if (sexIcon != null) {
                                                            // Arguments must follow the variant-5 constructor
                                                            // order. userCrown, liveCoin and cornerIcon are all
                                                            // ImageViews, so swapping two of them would still
                                                            // compile but bind the wrong views.
                                                            return new UserInfoHeaderBinding(
                                                                    (ConstraintLayout) rootView,
                                                                    foregroundImage,
                                                                    backgroundImage,
                                                                    userCrown,
                                                                    liveCoin,
                                                                    cornerIcon,
                                                                    cameraMask,
                                                                    topBar,
                                                                    infoBg,
                                                                    atAvatar,
                                                                    levelText,
                                                                    liveBanner,
                                                                    sexText,
                                                                    sexIcon);
                                                        }
                                                        // Reached only when every earlier lookup succeeded
                                                        // and only this last one returned null.
                                                        id = 2131366325;
                                                    } else {
                                                        id = 2131365677;
                                                    }
                                                } else {
                                                    id = 2131365590;
                                                }
                                            } else {
                                                id = 2131365086;
                                            }
                                        } else {
                                            id = 2131364289;
                                        }
                                    } else {
                                        id = 2131364267;
                                    }
                                } else {
                                    id = 2131363986;
                                }
                            } else {
                                id = 2131363860;
                            }
                        } else {
                            id = 2131363770;
                        }
                    } else {
                        id = 2131363765;
                    }
                } else {
                    id = 2131363386;
                }
            } else {
                id = 2131362927;
            }
        } else {
            id = 2131362082;
        }
        // getResourceName throws Resources.NotFoundException instead if the ID is not defined in
        // these resources.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /**
     * Every branch performs the same cast. All constructors here take a ConstraintLayout root, so
     * the cast holds for any instance they build.
     */
    public final ConstraintLayout getRootConstraintLayout() {
        switch (variant) {
            case 0:
                return (ConstraintLayout) rootView;
            case 1:
                return (ConstraintLayout) rootView;
            case 2:
                return (ConstraintLayout) rootView;
            case 4:
                return (ConstraintLayout) rootView;
            case 5:
                return (ConstraintLayout) rootView;
            case 6:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    @Override
    public final View getRoot() {
        // Every variant set by the constructors here (0, 1, 2, 4, 5, 6 and 7) delegates to
        // getRootConstraintLayout.
        switch (variant) {
            case 0:
                return getRootConstraintLayout();
            case 1:
                return getRootConstraintLayout();
            case 2:
                return getRootConstraintLayout();
            case 3:
                return (RelativeLayout) rootView;
            case 4:
                return getRootConstraintLayout();
            case 5:
                return getRootConstraintLayout();
            case 6:
                return getRootConstraintLayout();
            default:
                return getRootConstraintLayout();
        }
    }

    // The mic settings sheet (three tabs and their pager) under the names PartyMicSettingDialog reads.

    public android.widget.TextView getTabLayout() {
        return (android.widget.TextView) subtitleView;
    }

    public android.widget.TextView getTabTitle() {
        return (android.widget.TextView) footerView;
    }

    public android.widget.TextView getTvLabel() {
        return (android.widget.TextView) titleText;
    }

    public android.widget.LinearLayout getLabelLayout() {
        return (android.widget.LinearLayout) tertiaryImage;
    }

    public android.widget.LinearLayout getClVip() {
        return (android.widget.LinearLayout) bannerView;
    }

    public android.widget.LinearLayout getAvatarImageView() {
        return (android.widget.LinearLayout) infoRowView;
    }

    public android.view.View getHeaderBg() {
        return (android.view.View) badgeView;
    }

    public android.view.View getBadgeImageView() {
        return (android.view.View) extraView;
    }

    public android.view.View getBadgeNum() {
        return (android.view.View) auxView;
    }

    public android.widget.LinearLayout getLabelText() {
        return (android.widget.LinearLayout) secondaryImage;
    }

    public androidx.viewpager2.widget.ViewPager2 getViewPager() {
        return (androidx.viewpager2.widget.ViewPager2) pagerView;
    }

    // The member row (variant 5, built by bind) under the names MemberRankAdapter and PartyMultiTypeAdapter read.

    public android.widget.FrameLayout getFlActiveDay() {
        return (android.widget.FrameLayout) bannerView;
    }

    public AvatarItemBinding getMemberLevelInfo() {
        return (AvatarItemBinding) infoRowView;
    }

    public com.sylabex.party.view.WealthLevelIconView getWealthIcon() {
        return (com.sylabex.party.view.WealthLevelIconView) pagerView;
    }

    public android.widget.ImageView getIvVipBadge() {
        return (android.widget.ImageView) primaryImage;
    }

    // The chat message row (variant 6) under the names its provider reads: the avatar icon and
    // the sender's badge row.
    public View getIvAvatar() {
        return extraView;
    }

    public Object getIncludeMsgBadge() {
        return tertiaryImage;
    }
}
