package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.ofo.business.home.view.VerticalGradientTextView;
import com.sylabex.party.FrameAvatarView;
import com.sylabex.party.view.LevelIconView;
import com.sylabex.party.view.WealthLevelIconView;

/**
 * One binding type covers nine layouts. Each constructor stands for one layout and records its
 * number, 0 to 8, in variant. The same field name holds a different widget type per layout, so
 * fields are typed View or Object, and callers must cast according to variant.
 */
public final class VariantCardBinding implements ViewBinding {

    // Which layout this binding was created for; decides the root view.
    public final int variant;
    /**
     * This is the view getRoot returns for every variant except 6. In variant 6 it is a
     * ConstraintLayout inside the real root.
     */
    public final ConstraintLayout rootLayout;

    public final View avatarImage;
    public final TextView titleView;
    /**
     * This is Object rather than View because variant 4 stores an IncludedSectionBinding here,
     * which is not a View.
     */
    public final Object containerLayout;
    public final View iconImage;
    public final View thumbImage;
    /**
     * emptyLayout, badgeImage, emptyTitle, titleText and detailText are Object for the same
     * reason. In variants 0, 4, 6 and 8 some of them hold a nested binding instead of a widget.
     */
    public final Object emptyLayout;
    public final Object badgeImage;
    public final Object emptyTitle;
    /**
     * View-typed fields change widget type by variant. countText, for example, is an ImageView in
     * 4, a LinearLayout in 5, a ProgressBar in 2 and a LevelIconView in 8.
     */
    public final View subtitleText;
    public final View countText;
    public final Object titleText;
    public final View tokenText;
    public final View footerLayout;
    public final View coverImage;
    public final View listView;
    public final Object detailText;

    /**
     * Variant 4. The constructors are told apart only by parameter types. Swapping two arguments
     * of the same type still compiles and silently binds the wrong views.
     */
    public VariantCardBinding(ConstraintLayout rootLayout, ImageView avatarImage, TextView titleView,
                              IncludedSectionBinding containerLayout, ImageView iconImage, ImageView thumbImage,
                              IncludedRowBinding emptyLayout, IncludedRowBinding badgeImage,
                              ImageView emptyTitle, TextView subtitleText, ImageView countText,
                              ImageView titleText, TextView tokenText, LinearLayout footerLayout,
                              TextView coverImage, RecyclerView listView, TextView detailText) {
        // variant is set once here and never changes. getRoot relies on it.
        this.variant = 4;
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.titleView = titleView;
        this.containerLayout = containerLayout;
        this.iconImage = iconImage;
        this.thumbImage = thumbImage;
        this.emptyLayout = emptyLayout;
        this.badgeImage = badgeImage;
        this.emptyTitle = emptyTitle;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.titleText = titleText;
        this.tokenText = tokenText;
        this.footerLayout = footerLayout;
        this.coverImage = coverImage;
        this.listView = listView;
        this.detailText = detailText;
    }

    /**
     * Variant 5, the first sign-up step (StepInOneFragment): birthday, country, the two gender choices, language,
     * nickname and next. Each row's layout and text land in the fields StepInOneFragment reads.
     */
    public VariantCardBinding(ConstraintLayout rootLayout, LinearLayout birthdayLayout, TextView birthdayText,
                              TextView countryText, LinearLayout countryLayout, ImageView femaleImage,
                              LinearLayout femaleLayout, TextView femaleText, LinearLayout languageLayout,
                              TextView languageText, ImageView maleImage, LinearLayout maleLayout,
                              TextView maleText, EditText nicknameEdit, TextView nextText,
                              ImageView nicknameImage, TextView titleText) {
        this.variant = 5;
        this.rootLayout = rootLayout;
        this.hostView = birthdayLayout;
        this.titleText = birthdayText;
        this.subtitleText = countryText;
        this.primaryPanel = countryLayout;
        this.badgeImage = femaleImage;
        this.overlayImage = femaleLayout;
        this.extraText = femaleText;
        this.footerLayout = languageLayout;
        this.tokenText = languageText;
        this.avatarImage = maleImage;
        this.secondaryPanel = maleLayout;
        this.countText = maleText;
        this.statusPanel = nicknameEdit;
        this.listView = nextText;
        this.thumbnailImage = nicknameImage;
        this.titleView = titleText;
        this.containerLayout = null;
        this.iconImage = null;
        this.thumbImage = null;
        this.emptyLayout = null;
        this.emptyTitle = null;
        this.coverImage = null;
        this.detailText = null;
    }

    /**
     * Variant 3. Apart from the root, containerLayout and the three images, every field is a
     * TextView.
     */
    public VariantCardBinding(ConstraintLayout rootLayout, TextView titleView, ConstraintLayout containerLayout,
                              ImageView avatarImage, ImageView iconImage, ImageView thumbImage,
                              TextView subtitleText, TextView tokenText, TextView coverImage,
                              TextView detailText, TextView emptyLayout, TextView badgeImage,
                              TextView emptyTitle, TextView countText, TextView titleText,
                              TextView listView, TextView footerLayout) {
        this.variant = 3;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.containerLayout = containerLayout;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.thumbImage = thumbImage;
        this.subtitleText = subtitleText;
        this.tokenText = tokenText;
        this.coverImage = coverImage;
        this.detailText = detailText;
        this.emptyLayout = emptyLayout;
        this.badgeImage = badgeImage;
        this.emptyTitle = emptyTitle;
        this.countText = countText;
        this.titleText = titleText;
        this.listView = listView;
        this.footerLayout = footerLayout;
    }

    /**
     * Variant 7. thumbImage is a ViewPager2, and several fields are plain View.
     */
    public VariantCardBinding(ConstraintLayout rootLayout, ConstraintLayout containerLayout, View emptyLayout,
                              LinearLayout badgeImage, LinearLayout emptyTitle, View countText,
                              TextView titleView, LinearLayout titleText, View detailText,
                              TextView subtitleText, LinearLayout listView, View footerLayout,
                              TextView tokenText, LinearLayout avatarImage, View iconImage,
                              TextView coverImage, ViewPager2 thumbImage) {
        this.variant = 7;
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.emptyLayout = emptyLayout;
        this.badgeImage = badgeImage;
        this.emptyTitle = emptyTitle;
        this.countText = countText;
        this.titleView = titleView;
        this.titleText = titleText;
        this.detailText = detailText;
        this.subtitleText = subtitleText;
        this.listView = listView;
        this.footerLayout = footerLayout;
        this.tokenText = tokenText;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.coverImage = coverImage;
        this.thumbImage = thumbImage;
    }

    /**
     * Variant 0. titleText holds a ProfileViewBinding, and both listView and footerLayout are
     * RecyclerViews.
     */
    public VariantCardBinding(ConstraintLayout rootLayout, ConstraintLayout containerLayout,
                              ConstraintLayout emptyLayout, ProfileViewBinding titleText,
                              ConstraintLayout badgeImage, TextView titleView, ConstraintLayout emptyTitle,
                              TextView subtitleText, TextView tokenText, TextView coverImage,
                              ConstraintLayout countText, RecyclerView listView, ImageView avatarImage,
                              ImageView iconImage, RecyclerView footerLayout, TextView detailText,
                              ImageView thumbImage) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.emptyLayout = emptyLayout;
        this.titleText = titleText;
        this.badgeImage = badgeImage;
        this.titleView = titleView;
        this.emptyTitle = emptyTitle;
        this.subtitleText = subtitleText;
        this.tokenText = tokenText;
        this.coverImage = coverImage;
        this.countText = countText;
        this.listView = listView;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.footerLayout = footerLayout;
        this.detailText = detailText;
        this.thumbImage = thumbImage;
    }

    /**
     * Variant 2. emptyTitle and countText are ProgressBars.
     */
    public VariantCardBinding(ConstraintLayout rootLayout, ConstraintLayout containerLayout,
                              ConstraintLayout emptyLayout, ConstraintLayout badgeImage,
                              ImageView avatarImage, ImageView iconImage, ProgressBar emptyTitle,
                              ProgressBar countText, TextView titleView, TextView subtitleText,
                              TextView tokenText, TextView coverImage, TextView detailText,
                              TextView titleText, TextView listView, TextView footerLayout,
                              TextView thumbImage) {
        this.variant = 2;
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.emptyLayout = emptyLayout;
        this.badgeImage = badgeImage;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.emptyTitle = emptyTitle;
        this.countText = countText;
        this.titleView = titleView;
        this.subtitleText = subtitleText;
        this.tokenText = tokenText;
        this.coverImage = coverImage;
        this.detailText = detailText;
        this.titleText = titleText;
        this.listView = listView;
        this.footerLayout = footerLayout;
        this.thumbImage = thumbImage;
    }

    /**
     * Variant 1. emptyLayout and badgeImage are LitCornerImageViews.
     */
    public VariantCardBinding(ConstraintLayout rootLayout, ConstraintLayout containerLayout,
                              LitCornerImageView emptyLayout, ImageView avatarImage,
                              LitCornerImageView badgeImage, LinearLayout emptyTitle,
                              TextView titleView, TextView subtitleText, TextView tokenText,
                              TextView coverImage, TextView detailText, TextView countText,
                              TextView titleText, TextView listView, TextView footerLayout,
                              View iconImage, View thumbImage) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.emptyLayout = emptyLayout;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.emptyTitle = emptyTitle;
        this.titleView = titleView;
        this.subtitleText = subtitleText;
        this.tokenText = tokenText;
        this.coverImage = coverImage;
        this.detailText = detailText;
        this.countText = countText;
        this.titleText = titleText;
        this.listView = listView;
        this.footerLayout = footerLayout;
        this.iconImage = iconImage;
        this.thumbImage = thumbImage;
    }

    /**
     * Variant 8. badgeImage is a FrameAvatarView, and emptyTitle and titleText hold nested
     * bindings.
     */
    public VariantCardBinding(ConstraintLayout rootLayout, FrameAvatarView badgeImage,
                              ConstraintLayout containerLayout, ConstraintLayout emptyLayout,
                              FrameImageBinding emptyTitle, ImageView avatarImage, ImageView iconImage,
                              ImageView thumbImage, LevelIconView countText, AvatarCardBinding titleText,
                              ImageView subtitleText, AppCompatTextView tokenText, TextView titleView,
                              ImageView coverImage, VerticalGradientTextView detailText,
                              WealthLevelIconView footerLayout, RecyclerView listView) {
        this.variant = 8;
        this.rootLayout = rootLayout;
        this.badgeImage = badgeImage;
        this.containerLayout = containerLayout;
        this.emptyLayout = emptyLayout;
        this.emptyTitle = emptyTitle;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.thumbImage = thumbImage;
        this.countText = countText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.tokenText = tokenText;
        this.titleView = titleView;
        this.coverImage = coverImage;
        this.detailText = detailText;
        this.footerLayout = footerLayout;
        this.listView = listView;
    }

    /**
     * Variant 6 is the only layout whose root is a CoordinatorLayout, and it arrives as
     * containerLayout. rootLayout here is an inner ConstraintLayout, not the root.
     */
    public VariantCardBinding(CoordinatorLayout containerLayout, AppBarLayout emptyLayout,
                              ViewHolderBinding badgeImage, CollapsingToolbarLayout emptyTitle,
                              LinearLayout countText, View titleText, HorizontalScrollView tokenText,
                              ImageView avatarImage, LinearLayout coverImage, ModeSwitchBinding detailText,
                              TextView titleView, ConstraintLayout rootLayout, TextView subtitleText,
                              ImageView iconImage, LinearLayout listView, LinearLayout footerLayout,
                              ViewPager2 thumbImage) {
        this.variant = 6;
        this.containerLayout = containerLayout;
        this.emptyLayout = emptyLayout;
        this.badgeImage = badgeImage;
        this.emptyTitle = emptyTitle;
        this.countText = countText;
        this.titleText = titleText;
        this.tokenText = tokenText;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.detailText = detailText;
        this.titleView = titleView;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.listView = listView;
        this.footerLayout = footerLayout;
        this.thumbImage = thumbImage;
    }

    // Set only by the variant 9 constructor (the first sign-up step); null in the other variants.
    public View hostView;
    public View primaryPanel;
    public View overlayImage;
    public View extraText;
    public View secondaryPanel;
    public View statusPanel;
    public View thumbnailImage;


    /**
     * This returns rootLayout for every variant, which for variant 6 is not the view tree root.
     * Use getRoot when the top view is needed.
     */
    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Only variant 6 returns containerLayout. The cast holds because the variant 6 constructor
        // is the only one that stores a CoordinatorLayout there. Any other value, including an
        // unknown one, returns rootLayout.
        switch (variant) {
            case 3:
            case 4:
            case 5:
            case 7:
                return rootLayout;
            case 6:
                return (CoordinatorLayout) containerLayout;
            default:
                return rootLayout;
        }
    }

    // Views looked up by id in the root (first used by the layout_012c layout).
    public com.valdator.app.widget.corner.LitCornerImageView getIvCreateAvatar() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_06a4);
    }

    public android.widget.ImageView getIvMore() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_0716);
    }

    public android.widget.ImageView getIvPoster() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_073e);
    }

    public android.view.View getLlBtn() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_0844);
    }

    public android.widget.TextView getTvCount() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_0f91);
    }

    public android.widget.TextView getTvFollow() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_0fd1);
    }

    public android.widget.TextView getTvHot() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_0fd2);
    }

    public android.widget.TextView getTvId() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_10c9);
    }

    public android.widget.TextView getTvNumber() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_10da);
    }

    public android.widget.TextView getTvState() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_10dc);
    }

    public android.widget.TextView getTvTitle() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_10fa);
    }

    // Views looked up by id in the root (first used by the dialog_unpay_lucky_bag layout).
    public android.view.View getTvAction() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.tvAction);
    }

    public android.view.View getTvTxt() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.tvTxt);
    }

    public android.widget.ImageView getIvFrame() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.ivFrame);
    }

    public android.widget.TextView getTvFrameName() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.tvFrameName);
    }

    public android.widget.TextView getTvFrameSubTitle() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.tvFrameSubTitle);
    }

    public android.widget.TextView getTvFrameNum() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.tvFrameNum);
    }

    public android.widget.ImageView getIvGift() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.ivGift);
    }

    public android.widget.TextView getTvGiftName() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.tvGiftName);
    }

    public android.widget.TextView getTvGiftNum() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.tvGiftNum);
    }

    public android.widget.TextView getTvGiftSubTitle() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.tvGiftSubTitle);
    }

    // The lucky bag's countdown digits (hours, minutes, seconds; tv11/tv12 are the colons between).
    public android.widget.TextView getHourText() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.tv05);
    }

    public android.widget.TextView getMinText() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.tv06);
    }

    public android.widget.TextView getSecText() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.tv07);
    }

    public android.widget.TextView getTvCoinsReturnLimitSubTitle() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.tvCoinsReturnLimitSubTitle);
    }

    // The first sign-up step's nickname field and its clear icon, under the names its text watcher reads.
    public View getPasswordEdit() {
        return statusPanel;
    }

    public View getNicknameClearIv() {
        return thumbnailImage;
    }
}
