/*
 * Holds the couple section of a user detail page as twenty-two child views plus the
 * ConstraintLayout root, all passed to the public constructor. There is no inflate or bind here,
 * so whoever creates the binding must locate each view first. The fields are final, so the set of
 * views stays fixed for the binding's life. getIvA returns the action icon under a second name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valdator.app.widget.corner.LitCornerImageView;

/**
 * The couple part of a user's party detail page: both avatars and names, the days together, intimacy and level, the received gifts and the page's background images.
 */
public final class EditProfileBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cpBackgroundLayout;

    @NonNull
    public final ConstraintLayout cpContentLayout;

    @NonNull
    public final TextView cpDaysTv;

    @NonNull
    public final LitCornerImageView cpMineAvatar;

    @NonNull
    public final TextView cpMineName;

    @NonNull
    public final LitCornerImageView cpTaAvatar;

    @NonNull
    public final View cpTaMask;

    @NonNull
    public final TextView cpTaName;

    @NonNull
    public final TextView cpTitleTv;

    /**
     * A ConstraintLayout Group: setting its visibility shows or hides all the views it references
     * together, so those views can be toggled through it instead of one by one.
     */
    @NonNull
    public final Group giftGroup;

    @NonNull
    public final ConstraintLayout giftReceivedCl;

    @NonNull
    public final TextView intimacyValue;

    @NonNull
    public final LinearLayout levelLayout;

    @NonNull
    public final TextView contributorMoreTv;

    @NonNull
    public final RecyclerView recyclerViewGiftReceived;

    @NonNull
    public final TextView achievedProgressTv;

    /**
     * The only AppCompatTextView field. It is still a TextView subclass, so text calls work on it
     * the same way as on the other text fields.
     */
    @NonNull
    public final AppCompatTextView totalProgressTv;

    @NonNull
    public final TextView giftTitleTv;

    @NonNull
    public final ImageView userDetailCpActionIv;

    @NonNull
    public final ImageView userDetailCpBgIv;

    @NonNull
    public final ImageView userDetailCpTopBgIv;

    @NonNull
    public final View viewBottomPlaceholder;

    /**
     * Takes twenty-three views in one fixed order. Several neighbouring parameters share a type,
     * so a caller that swaps two of them still compiles but fills the wrong fields.
     */
    public EditProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cpBackgroundLayout, @NonNull ConstraintLayout cpContentLayout, @NonNull TextView cpDaysTv, @NonNull LitCornerImageView cpMineAvatar, @NonNull TextView cpMineName, @NonNull LitCornerImageView cpTaAvatar, @NonNull View cpTaMask, @NonNull TextView cpTaName, @NonNull TextView cpTitleTv, @NonNull Group giftGroup, @NonNull ConstraintLayout giftReceivedCl, @NonNull TextView intimacyValue, @NonNull LinearLayout levelLayout, @NonNull TextView contributorMoreTv, @NonNull RecyclerView recyclerViewGiftReceived, @NonNull TextView achievedProgressTv, @NonNull AppCompatTextView totalProgressTv, @NonNull TextView giftTitleTv, @NonNull ImageView userDetailCpActionIv, @NonNull ImageView userDetailCpBgIv, @NonNull ImageView userDetailCpTopBgIv, @NonNull View viewBottomPlaceholder) {
        this.rootView = rootView;
        this.cpBackgroundLayout = cpBackgroundLayout;
        this.cpContentLayout = cpContentLayout;
        this.cpDaysTv = cpDaysTv;
        this.cpMineAvatar = cpMineAvatar;
        this.cpMineName = cpMineName;
        this.cpTaAvatar = cpTaAvatar;
        this.cpTaMask = cpTaMask;
        this.cpTaName = cpTaName;
        this.cpTitleTv = cpTitleTv;
        this.giftGroup = giftGroup;
        this.giftReceivedCl = giftReceivedCl;
        this.intimacyValue = intimacyValue;
        this.levelLayout = levelLayout;
        this.contributorMoreTv = contributorMoreTv;
        this.recyclerViewGiftReceived = recyclerViewGiftReceived;
        this.achievedProgressTv = achievedProgressTv;
        this.totalProgressTv = totalProgressTv;
        this.giftTitleTv = giftTitleTv;
        this.userDetailCpActionIv = userDetailCpActionIv;
        this.userDetailCpBgIv = userDetailCpBgIv;
        this.userDetailCpTopBgIv = userDetailCpTopBgIv;
        this.viewBottomPlaceholder = viewBottomPlaceholder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The CP action icon, the anchor the lover popup drops down from when it is tapped. */
    public ImageView getIvA() {
        // Returns the same object as the public userDetailCpActionIv field, so both names give one
        // view.
        return userDetailCpActionIv;
    }

}
