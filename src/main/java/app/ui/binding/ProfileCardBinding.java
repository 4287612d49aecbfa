/*
 * One binding class serves four layouts, told apart by variant. Each constructor stores a
 * different set of view types in the same fields and sets variant to 0, 1, 2 or 3. Because of
 * this, the fields are typed as broadly as View or Object. The named getters cast a field back to
 * what one variant stored, so each getter holds only for the variant it was written for. inflate
 * builds variant 2 from R.layout.main_home_fragment, and getRoot returns frameRoot for variant 2
 * and rootLayout for every other variant.
 */
package app.ui.binding;

import android.view.LayoutInflater;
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
import androidx.viewbinding.ViewBindings;

import com.sylabex.ofo.R;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.ofo.business.components.FontWeightTextView;
import com.sylabex.ofo.business.components.GenderView;
import com.sylabex.ofo.business.home.boost.BoostEntryView;
import com.sylabex.ofo.business.home.view.OfoAvatarView;
import com.sylabex.party.view.LevelIconView;
import com.sylabex.party.view.WealthLevelIconView;

import org.libpag.PAGImageView;

public final class ProfileCardBinding implements ViewBinding {

    /**
     * In variant 2 this is the head_layout ConstraintLayout, not the root of the tree; the
     * inflated FrameLayout root is kept in frameRoot.
     */
    public final ConstraintLayout rootLayout;
    // Which layout this binding was created for; decides the root view.
    public final int variant;

    public final View frameRoot;
    public final ImageView iconImage;
    public final View avatarView;
    public final View coverImage;
    public final ConstraintLayout captionLayout;
    /**
     * Typed Object because variant 0 stores a LayoutVariantBinding here, variants 1 and 2 a
     * LinearLayout, and variant 3 an ImageView.
     */
    public final Object contentLayout;
    public final TextView nameText;
    public final View tagImage;
    public final View timeText;
    public final View avatarTag;
    public final ViewGroup otherLayoutGroup;
    public final View streamRoot;
    public final ImageView backgroundImage;
    public final ImageView badgeImage;
    public final View statusView;
    public final View extraView;
    public final TextView subtitleText;
    /**
     * Not final, because only the variant 3 constructor assigns it; it stays null for the other
     * variants.
     */
    public ViewGroup headerGroup;

    /**
     * Variant 2: frameRoot is the outer FrameLayout that getRoot returns, and the avatar view and
     * BoostEntryView go into the View-typed avatarView and coverImage.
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
     * Variant 3: frameRoot, avatarView and coverImage hold LitCornerImageViews and contentLayout
     * holds an ImageView. Getters written for variant 2 therefore throw ClassCastException on this
     * variant; getBoostEntry is one example.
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
     * Variant 0: contentLayout holds a LayoutVariantBinding, and otherLayoutGroup and streamRoot
     * both hold RecyclerViews.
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
     * Variant 1: avatarView holds a FontWeightTextView and tagImage a GenderView. As in variant 0,
     * otherLayoutGroup and streamRoot are RecyclerViews.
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
        // Variant 2's tree is rooted at the FrameLayout in frameRoot. Every other value, including
        // values no constructor sets, falls through to rootLayout.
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

    /**
     * Variant 2 from R.layout.main_home_fragment, the home tab's top bar, category row and card
     * container (the home tab reads it under the names of the getters below).
     */
    @NonNull
    public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the returned root is not yet in any
        // hierarchy.
        View root = inflater.inflate(R.layout.main_home_fragment, null, false);
        // The order of this array matters, because the indexes into views below refer to positions
        // here. For example, views[17] is head_layout and views[3] is main_home_top.
        int[] ids = {R.id.certify_badge, R.id.avatar_view, R.id.boost_entry, R.id.main_home_top,
                R.id.category_layout, R.id.main_home_column, R.id.diamond_count, R.id.like_you_entry,
                R.id.near_you_entry, R.id.same_goal_entry, R.id.verified_entry, R.id.id_04fb,
                R.id.bio_ring, R.id.in_badge, R.id.request_icon, R.id.search_icon, R.id.request_count,
                R.id.head_layout};
        View[] views = new View[ids.length];
        // The ids are checked in array order, and the first one not found throws
        // NullPointerException with its resource name, so no binding is ever built from a partial
        // tree.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // The views are not passed in array order. rootLayout takes views[17], views[14]
        // (request_icon) goes to extraView and views[15] (search_icon) goes to statusView. As a
        // result, getCoverView returns the request icon and getFooterRow returns the search icon.
        // views[3] fills the final layout parameter.
        return new ProfileCardBinding((FrameLayout) root, (ImageView) views[0], (OfoAvatarView) views[1],
                (BoostEntryView) views[2], (ConstraintLayout) views[17], (ConstraintLayout) views[4],
                (LinearLayout) views[5], (TextView) views[6], (FrameLayout) views[7], (FrameLayout) views[8],
                (FrameLayout) views[9], (FrameLayout) views[10], (FrameLayout) views[11], (ImageView) views[12],
                (ImageView) views[13], (ImageView) views[15], (ImageView) views[14], (TextView) views[16],
                (ConstraintLayout) views[3]);
    }

    // Variant 2's views under the names the home tab uses.
    public BoostEntryView getBoostEntry() { return (BoostEntryView) coverImage; }
    /**
     * Returns iconImage, which inflate fills with certify_badge (views[0]), not with avatarView.
     */
    public ImageView getAvatarImage() { return iconImage; }
    /**
     * In variant 2 this is bio_ring (views[12]).
     */
    public ImageView getRingImage() { return backgroundImage; }
    /**
     * In variant 2 this is in_badge (views[13]).
     */
    public ImageView getThumbImage() { return badgeImage; }
    /**
     * In variant 2 this is search_icon (views[15]).
     */
    public ImageView getFooterRow() { return (ImageView) statusView; }
    public ImageView getCoverView() { return (ImageView) extraView; }
    /**
     * captionLayout, which inflate fills from category_layout (views[4]).
     */
    public View getSecondaryLayout() { return captionLayout; }
    /**
     * Returns like_you_entry (views[7]) in variant 2. The cast fails on variant 3, where tagImage
     * is a TextView.
     */
    public FrameLayout getSlotFrameA() { return (FrameLayout) tagImage; }
    // (Also the CP upgrade sheet's level text, progress text and privilege list: uncast.)
    public View getSlotFrameB() { return timeText; }
    /**
     * Returns same_goal_entry (views[9]) in variant 2.
     */
    public View getSlotFrameC() { return avatarTag; }
    /**
     * Returns verified_entry (views[10]) in variant 2.
     */
    public View getContentGroup() { return otherLayoutGroup; }
    /**
     * Returns request_count (views[16]) in variant 2; getMyCoinsTv reads the same field for
     * variant 0.
     */
    public TextView getCountText() { return subtitleText; }

    // The CP upgrade sheet (variant 0) under the names CpUpgradeDialog reads.
    public LayoutVariantBinding getCpAndRing() {
        // Throws ClassCastException unless this binding came from the variant 0 constructor, the
        // only one that stores a LayoutVariantBinding.
        return (LayoutVariantBinding) contentLayout;
    }

    public View getCpInvitationBtn() {
        // In variant 0, frameRoot is a ConstraintLayout; in variant 2, the same field is the root
        // of the whole tree.
        return frameRoot;
    }

    public TextView getCpInvitationBtnCoinTv() {
        // In variant 2, nameText holds diamond_count (views[6]).
        return nameText;
    }

    public TextView getMyCoinsTv() {
        return subtitleText;
    }

    /** The ring list (the privileges are otherLayoutGroup). */
    public ViewGroup getPagView() {
        // streamRoot is a RecyclerView in variants 0 and 1, so the ViewGroup cast holds there. In
        // variant 2 it is the id_04fb FrameLayout.
        return (ViewGroup) streamRoot;
    }
}
