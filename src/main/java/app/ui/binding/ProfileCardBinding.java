package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.ofo.business.components.FontWeightTextView;
import com.sylabex.ofo.business.components.GenderView;
import com.sylabex.ofo.business.home.boost.BoostEntryView;
import com.sylabex.ofo.business.home.view.OfoAvatarView;
import com.sylabex.party.view.LevelIconView;
import com.sylabex.party.view.WealthLevelIconView;

import org.libpag.PAGImageView;

/**
 * One binding type covers four layouts, variant 0 to 3, each with its own constructor. Fields
 * typed View, ViewGroup or Object hold different widgets per variant, so cast by variant before
 * use.
 */
public final class ProfileCardBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    // Which layout this binding was created for; decides the root view.
    public final int variant;

    public final View frameRoot;
    public final ImageView iconImage;
    public final View avatarView;
    public final View coverImage;
    public final ConstraintLayout captionLayout;
    /**
     * This is Object because variant 0 stores a LayoutVariantBinding here, which is not a View. In
     * variants 1 and 2 it is a LinearLayout, and in variant 3 an ImageView.
     */
    public final Object contentLayout;
    public final TextView nameText;
    public final View tagImage;
    public final View timeText;
    public final View avatarTag;
    /**
     * Typed ViewGroup because it holds a FrameLayout, LinearLayout or RecyclerView depending on
     * variant.
     */
    public final ViewGroup otherLayoutGroup;
    public final View streamRoot;
    public final ImageView backgroundImage;
    public final ImageView badgeImage;
    public final View statusView;
    public final View extraView;
    public final TextView subtitleText;
    /**
     * Not final because only the variant 3 constructor assigns it. In every other variant it stays
     * null.
     */
    public ViewGroup headerGroup;

    /**
     * Variant 2. The root is frameRoot, a FrameLayout, and rootLayout is a ConstraintLayout inside
     * it.
     */
    public ProfileCardBinding(FrameLayout frameRoot, ImageView iconImage, OfoAvatarView avatarView,
                              BoostEntryView coverImage, ConstraintLayout rootLayout,
                              ConstraintLayout captionLayout, LinearLayout contentLayout, TextView nameText,
                              FrameLayout tagImage, FrameLayout timeText, FrameLayout avatarTag,
                              FrameLayout otherLayoutGroup, FrameLayout streamRoot, ImageView backgroundImage,
                              ImageView badgeImage, ImageView statusView, ImageView extraView,
                              TextView subtitleText, ConstraintLayout layout) {
        this.variant = 2;
        this.frameRoot = frameRoot;
        this.iconImage = iconImage;
        this.avatarView = avatarView;
        this.coverImage = coverImage;
        this.rootLayout = rootLayout;
        this.captionLayout = captionLayout;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.tagImage = tagImage;
        this.timeText = timeText;
        this.avatarTag = avatarTag;
        this.otherLayoutGroup = otherLayoutGroup;
        this.streamRoot = streamRoot;
        this.backgroundImage = backgroundImage;
        this.badgeImage = badgeImage;
        this.statusView = statusView;
        this.extraView = extraView;
        this.subtitleText = subtitleText;
    }

    /**
     * Variant 3. This is the only constructor that takes headerGroup. frameRoot, avatarView and
     * coverImage are LitCornerImageViews here.
     */
    public ProfileCardBinding(ConstraintLayout rootLayout, ImageView iconImage, ConstraintLayout captionLayout,
                              FrameLayout headerGroup, ImageView backgroundImage, LitCornerImageView frameRoot,
                              LitCornerImageView avatarView, LitCornerImageView coverImage,
                              ImageView badgeImage, ImageView contentLayout, LevelIconView avatarTag,
                              LinearLayout otherLayoutGroup, PAGImageView streamRoot, LinearLayout statusView,
                              TextView nameText, TextView subtitleText, TextView tagImage, TextView timeText,
                              WealthLevelIconView extraView) {
        this.variant = 3;
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.captionLayout = captionLayout;
        this.headerGroup = headerGroup;
        this.backgroundImage = backgroundImage;
        this.frameRoot = frameRoot;
        this.avatarView = avatarView;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.contentLayout = contentLayout;
        this.avatarTag = avatarTag;
        this.otherLayoutGroup = otherLayoutGroup;
        this.streamRoot = streamRoot;
        this.statusView = statusView;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.tagImage = tagImage;
        this.timeText = timeText;
        this.extraView = extraView;
    }

    /**
     * Variant 0. otherLayoutGroup and streamRoot are RecyclerViews, and statusView is a
     * ProgressBar.
     */
    public ProfileCardBinding(ConstraintLayout rootLayout, ConstraintLayout captionLayout,
                              ConstraintLayout layout, LayoutVariantBinding contentLayout,
                              ConstraintLayout frameRoot, TextView nameText, ImageView iconImage,
                              TextView subtitleText, TextView tagImage, ConstraintLayout avatarView,
                              RecyclerView otherLayoutGroup, ProgressBar statusView, ConstraintLayout coverImage,
                              TextView timeText, TextView avatarTag, View extraView, ImageView backgroundImage,
                              RecyclerView streamRoot, ImageView badgeImage) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.captionLayout = captionLayout;
        this.contentLayout = contentLayout;
        this.frameRoot = frameRoot;
        this.nameText = nameText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.tagImage = tagImage;
        this.avatarView = avatarView;
        this.otherLayoutGroup = otherLayoutGroup;
        this.statusView = statusView;
        this.coverImage = coverImage;
        this.timeText = timeText;
        this.avatarTag = avatarTag;
        this.extraView = extraView;
        this.backgroundImage = backgroundImage;
        this.streamRoot = streamRoot;
        this.badgeImage = badgeImage;
    }

    /**
     * Variant 1. avatarView is a FontWeightTextView and tagImage is a GenderView.
     */
    public ProfileCardBinding(ConstraintLayout rootLayout, FontWeightTextView avatarView, ImageView iconImage,
                              LitCornerImageView coverImage, ImageView backgroundImage,
                              ConstraintLayout captionLayout, LinearLayout contentLayout, ConstraintLayout layout,
                              RecyclerView otherLayoutGroup, ImageView badgeImage, GenderView tagImage,
                              LinearLayout timeText, LinearLayout avatarTag, TextView nameText,
                              TextView subtitleText, View extraView, LinearLayout statusView,
                              RecyclerView streamRoot, ConstraintLayout frameRoot) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.iconImage = iconImage;
        this.coverImage = coverImage;
        this.backgroundImage = backgroundImage;
        this.captionLayout = captionLayout;
        this.contentLayout = contentLayout;
        this.otherLayoutGroup = otherLayoutGroup;
        this.badgeImage = badgeImage;
        this.tagImage = tagImage;
        this.timeText = timeText;
        this.avatarTag = avatarTag;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.extraView = extraView;
        this.statusView = statusView;
        this.streamRoot = streamRoot;
        this.frameRoot = frameRoot;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Only variant 2 has a FrameLayout root. The cast holds because only that constructor
        // receives a FrameLayout as frameRoot. Every other value, unknown ones included, falls
        // through to rootLayout.
        switch (variant) {
            case 2:
                return (FrameLayout) frameRoot;
            case 0:
            case 1:
            case 3:
            default:
                return rootLayout;
        }
    }
}
