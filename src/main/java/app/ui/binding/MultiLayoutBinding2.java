package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.party.FrameAvatarView;
import com.sylabex.party.redpacket.CoinsRainView;
import com.sylabex.party.view.MaxHeightScrollView;
import com.tencent.qgame.animplayer.AnimView;

/**
 * One holder for six row layouts, told apart by viewType 0 to 5, and each constructor fixes its
 * own type. A field can hold a different widget class per type, so check viewType before casting
 * any field.
 */
public final class MultiLayoutBinding2 implements ViewBinding {
    // Identifies which of the merged layouts this binding holds.
    public final int viewType;

    /**
     * Fields use the widest common type. For example, coverImage is a LitCornerImageView for types
     * 0, 1, 2 and 5, a ConstraintLayout for type 3 and a RecyclerView for type 4. Only container
     * and the three TextView fields keep one class across every type.
     */
    public final ConstraintLayout container;
    public final ViewGroup contentLayout;
    public final View labelView;
    public final View coverImage;
    public final View iconView;
    public final View actionIcon;
    public final View extraIcon;
    public final View detailView;
    public final View secondImage;
    public final View optionView;
    public final View bottomLayout;
    public final TextView nameText;
    public final TextView titleText;
    public final TextView countText;
    public final View extraView;

    /**
     * Type 5. labelView is a FrameLayout here, while every other type passes a TextView.
     */
    public MultiLayoutBinding2(ConstraintLayout container, FrameLayout contentLayout, FrameLayout labelView, LitCornerImageView coverImage, ImageView iconView, ImageView actionIcon, ImageView extraIcon, ImageView detailView, ImageView secondImage, ImageView optionView, LinearLayout bottomLayout, TextView nameText, TextView titleText, TextView countText, View extraView) {
        this.viewType = 5;
        this.container = container;
        this.contentLayout = contentLayout;
        this.labelView = labelView;
        this.coverImage = coverImage;
        this.iconView = iconView;
        this.actionIcon = actionIcon;
        this.extraIcon = extraIcon;
        this.detailView = detailView;
        this.secondImage = secondImage;
        this.optionView = optionView;
        this.bottomLayout = bottomLayout;
        this.nameText = nameText;
        this.titleText = titleText;
        this.countText = countText;
        this.extraView = extraView;
    }

    /**
     * Returns the same object as getRoot, already typed as ConstraintLayout so callers need no
     * cast.
     */
    public final ConstraintLayout getRootLayout() {
        return this.container;
    }

    /**
     * The root is container for every viewType.
     */
    @Override
    public final View getRoot() {
        int i = this.viewType;
        return this.container;
    }

    /**
     * Type 0. extraView holds an AnimView and bottomLayout a LinearLayoutCompat.
     */
    public MultiLayoutBinding2(ConstraintLayout container, TextView nameText, ConstraintLayout contentLayout, ImageView iconView, LitCornerImageView coverImage, ImageView actionIcon, LitCornerImageView secondImage, ImageView extraIcon, LitCornerImageView optionView, LinearLayoutCompat bottomLayout, TextView titleText, TextView countText, TextView labelView, TextView detailView, AnimView extraView) {
        this.viewType = 0;
        this.container = container;
        this.nameText = nameText;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.coverImage = coverImage;
        this.actionIcon = actionIcon;
        this.secondImage = secondImage;
        this.extraIcon = extraIcon;
        this.optionView = optionView;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.countText = countText;
        this.labelView = labelView;
        this.detailView = detailView;
        this.extraView = extraView;
    }

    /**
     * Type 1. optionView and bottomLayout are ConstraintLayouts, and extraView is a plain
     * TextView.
     */
    public MultiLayoutBinding2(ConstraintLayout container, TextView nameText, LitCornerImageView coverImage, LitCornerImageView secondImage, ImageView iconView, ConstraintLayout contentLayout, ConstraintLayout optionView, ImageView actionIcon, ImageView extraIcon, TextView titleText, TextView countText, ConstraintLayout bottomLayout, TextView labelView, TextView detailView, TextView extraView) {
        this.viewType = 1;
        this.container = container;
        this.nameText = nameText;
        this.coverImage = coverImage;
        this.secondImage = secondImage;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.optionView = optionView;
        this.actionIcon = actionIcon;
        this.extraIcon = extraIcon;
        this.titleText = titleText;
        this.countText = countText;
        this.bottomLayout = bottomLayout;
        this.labelView = labelView;
        this.detailView = detailView;
        this.extraView = extraView;
    }

    /**
     * Type 4. actionIcon is an EditText, extraIcon a MaxHeightScrollView and optionView a
     * SwitchCompat. Both coverImage and secondImage hold RecyclerViews.
     */
    public MultiLayoutBinding2(ConstraintLayout container, ConstraintLayout contentLayout, ConstraintLayout iconView, EditText actionIcon, MaxHeightScrollView extraIcon, RecyclerView coverImage, RecyclerView secondImage, SwitchCompat optionView, TextView nameText, TextView titleText, TextView countText, TextView labelView, TextView detailView, TextView bottomLayout, TextView extraView) {
        this.viewType = 4;
        this.container = container;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.actionIcon = actionIcon;
        this.extraIcon = extraIcon;
        this.coverImage = coverImage;
        this.secondImage = secondImage;
        this.optionView = optionView;
        this.nameText = nameText;
        this.titleText = titleText;
        this.countText = countText;
        this.labelView = labelView;
        this.detailView = detailView;
        this.bottomLayout = bottomLayout;
        this.extraView = extraView;
    }

    /**
     * Type 3. secondImage and optionView are FrameLayouts, and bottomLayout is an ImageView.
     */
    public MultiLayoutBinding2(ConstraintLayout container, ConstraintLayout contentLayout, ConstraintLayout coverImage, FrameLayout secondImage, FrameLayout optionView, ImageView iconView, ImageView actionIcon, ImageView extraIcon, ImageView bottomLayout, TextView nameText, TextView titleText, TextView countText, TextView labelView, TextView detailView, TextView extraView) {
        this.viewType = 3;
        this.container = container;
        this.contentLayout = contentLayout;
        this.coverImage = coverImage;
        this.secondImage = secondImage;
        this.optionView = optionView;
        this.iconView = iconView;
        this.actionIcon = actionIcon;
        this.extraIcon = extraIcon;
        this.bottomLayout = bottomLayout;
        this.nameText = nameText;
        this.titleText = titleText;
        this.countText = countText;
        this.labelView = labelView;
        this.detailView = detailView;
        this.extraView = extraView;
    }

    /**
     * Type 2. secondImage is a FrameAvatarView, bottomLayout a ProgressBar and extraView a
     * CoinsRainView.
     */
    public MultiLayoutBinding2(ConstraintLayout container, ConstraintLayout contentLayout, ConstraintLayout extraIcon, LitCornerImageView coverImage, ImageView iconView, FrameAvatarView secondImage, ImageView actionIcon, LinearLayout optionView, ProgressBar bottomLayout, CoinsRainView extraView, TextView nameText, TextView titleText, TextView countText, TextView labelView, TextView detailView) {
        this.viewType = 2;
        this.container = container;
        this.contentLayout = contentLayout;
        this.extraIcon = extraIcon;
        this.coverImage = coverImage;
        this.iconView = iconView;
        this.secondImage = secondImage;
        this.actionIcon = actionIcon;
        this.optionView = optionView;
        this.bottomLayout = bottomLayout;
        this.extraView = extraView;
        this.nameText = nameText;
        this.titleText = titleText;
        this.countText = countText;
        this.labelView = labelView;
        this.detailView = detailView;
    }

    // Views looked up by id in the root (first used by the party_dialog_letter_unfold layout).
    public com.tencent.qgame.animplayer.AnimView getVapAnimationView() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.svga_broke);
    }

    public android.view.View getClEnvelope() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.contentLayout);
    }

    public android.widget.ImageView getIvClose() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.ivClose);
    }

    public android.widget.ImageView getIvFromUser() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.ivFromUser);
    }

    public android.widget.ImageView getIvRing() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.ivRing);
    }

    public android.widget.ImageView getIvToUser() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.ivToUser);
    }

    public android.widget.TextView getNameView() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.name_view);
    }

    public android.widget.TextView getSendName() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.send_name);
    }

    public android.widget.TextView getSendCount() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.send_count);
    }

    public android.widget.ImageView getFrameCenter() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.frameCenter);
    }

    public android.widget.ImageView getFrameBottom() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.frameBottom);
    }

    public android.view.View getLetterLayout() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.letterLayout);
    }

    public android.widget.TextView getSubtitleText() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.subtitleText, com.sylabex.ofo.R.id.subtitle_text);
    }

    public android.widget.TextView getCancel() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.cancel);
    }

    // Views looked up by id in the root (first used by the coins_rain_layout layout).
    public com.sylabex.party.redpacket.CoinsRainView getRain() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.extra_view);
    }

    public android.view.View getClContent() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.container);
    }

    public android.view.View getClResult() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.clResult);
    }

    public android.widget.ProgressBar getProgress() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.coin_rain_progress);
    }

    public android.widget.ImageView getIvResultBg() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.result_image);
    }

    public com.sylabex.party.FrameAvatarView getIvSendAvatar() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.avatar_view);
    }

    public android.widget.TextView getFrameTop() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.frame_top);
    }

    public android.widget.TextView getBlessingText() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.message_text);
    }

    public android.widget.TextView getTvDesc() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.title_text);
    }
}
