package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.ofo.R;
import com.sylabex.ofo.business.chat.family.FamilyAvatarView;
import com.sylabex.ofo.business.chat.family.FamilyRippleView;
import com.sylabex.ofo.business.components.LoadingView;
import com.sylabex.ofo.business.components.OfoListView;
import com.sylabex.ofo.business.home.seekbar.RangeSeekBar;
import com.sylabex.ofo.business.home.view.OfoAvatarView;
import com.sylabex.ofo.business.home.view.TopCropImageView;
import com.sylabex.party.FrameAvatarView;
import com.sylabex.party.view.MarqueeTextView;

import io.rong.imkit.widget.switchbutton.SwitchButton;

import org.libpag.PAGView;

import util.ViewFinder;

/**
 * Binding shared by many layouts with eight views; viewType tells which
 * layout it was made for and which field holds the root.
 */
public final class PartyCardBinding implements ViewBinding {
    /**
     * Fixed by each constructor except the three that take it as a parameter. It selects getRoot's
     * branch.
     */
    public final int viewType;
    public final ViewGroup root;
    /**
     * Field names do not describe their content, which depends on the constructor. For example,
     * type 19 keeps a RangeSeekBar in avatarView and type 1 keeps a PAGView in subtitleView.
     */
    public final View infoView;
    public final View avatarView;
    /**
     * Declared as Object so that type 24 can store its IncludedLayoutBinding here. Readers must
     * check viewType before casting.
     */
    public final Object badgeView;
    public final View iconView;
    public final TextView titleView;
    public final View subtitleView;
    public final View countView;

    /**
     * All values reach the same cast, so the root must be a FrameLayout or ClassCastException is
     * thrown.
     */
    public final FrameLayout asFrameLayout() {
        switch (this.viewType) {
            case 1:
            default:
            return (FrameLayout) this.root;
        }
    }

    /**
     * Every listed type shares the default branch's cast. Unlisted values also cast root, and fail
     * if it is not a ConstraintLayout.
     */
    public final ConstraintLayout asConstraintLayout() {
        switch (this.viewType) {
            case 27:
            case 25:
            case 24:
            case 22:
            case 21:
            case 20:
            case 19:
            case 18:
            case 17:
            case 16:
            case 15:
            case 13:
            case 12:
            case 11:
            case 10:
            case  9:
            case  8:
            case  7:
            case  6:
            case  4:
            case  3:
            case  2:
            case  0:
            default:
        return (ConstraintLayout) this.root;
        }
    }

    // Set only by the room member row constructor below.
    public View enterLayout;
    public View clickArea;
    public Object genderBinding;

    /**
     * The room member row (viewType 41): effect icon, avatar, VIP id panel, nickname, the enter-room
     * button and its label, the gender/age tag (a binding), the plain id line, the VIP icon and the
     * VIP id text. The whole row (clickArea) opens the member's profile.
     */
    public PartyCardBinding(ConstraintLayout root, ImageView ivEffect, View avatar, ConstraintLayout clVipId, TextView tvNickname,
                            ConstraintLayout clEnter, TextView tvEnter, Object genderBinding, TextView tvUserId,
                            ImageView ivVipIcon, TextView tvVipId) {
        this.viewType = 41;
        this.root = root;
        this.infoView = clVipId;
        this.avatarView = avatar;
        this.countView = ivEffect;
        this.badgeView = ivVipIcon;
        this.iconView = tvVipId;
        this.titleView = tvNickname;
        this.subtitleView = tvUserId;
        this.enterLayout = clEnter;
        this.clickArea = root;
        this.genderBinding = genderBinding;
    }

    /**
     * Takes viewType from the caller and allows any ViewGroup root. The getRoot branch for the
     * chosen type therefore decides which root class works.
     */
    public PartyCardBinding(ViewGroup root, View infoView, ImageView avatarView, ImageView countView, View badgeView, View iconView, TextView titleView, TextView subtitleView, int viewType) {
        this.viewType = viewType;
        this.root = root;
        this.infoView = infoView;
        this.avatarView = avatarView;
        this.countView = countView;
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Most types return root. Types 14 and 23 return another field because their constructors put
     * an inner ConstraintLayout in root. Type 26 casts root to LinearLayout. Unlisted values such
     * as 28 fall to the ConstraintLayout default.
     */
    @Override
    public View getRoot() {
        switch (viewType) {
            case  0: return asConstraintLayout();
            case  1: return asFrameLayout();
            case  2: return asConstraintLayout();
            case  3: return asConstraintLayout();
            case  4: return asConstraintLayout();
            case  5: return asFrameLayout();
            case  6: return asConstraintLayout();
            case  7: return asConstraintLayout();
            case  8: return asConstraintLayout();
            case  9: return asConstraintLayout();
            case 10: return asConstraintLayout();
            case 11: return asConstraintLayout();
            case 12: return asConstraintLayout();
            case 13: return asConstraintLayout();
            // For type 14 the outermost view is countView, not root.
            case 14: return (RelativeLayout) this.countView;
            case 15: return asConstraintLayout();
            case 16: return asConstraintLayout();
            case 17: return asConstraintLayout();
            case 18: return asConstraintLayout();
            case 19: return asConstraintLayout();
            case 20: return asConstraintLayout();
            case 21: return asConstraintLayout();
            case 22: return asConstraintLayout();
            // Type 23 keeps the outer FamilyAvatarView in subtitleView and the center_layout
            // ConstraintLayout in root.
            case 23: return (FamilyAvatarView) this.subtitleView;
            case 24: return asConstraintLayout();
            case 25: return asConstraintLayout();
            case 26: return (LinearLayout) this.root;
            case 27: return asConstraintLayout();
            default: return asConstraintLayout();
        }
    }

    /**
     * Looks up seven children in order. id always holds the one last tried, so the exception names
     * the first missing child. The outer view must be a FamilyAvatarView, or the cast throws.
     */
    public static PartyCardBinding bindFamilyCard(View view) {
        int id = R.id.avatar_frame;
        FrameAvatarView avatarFrame = (FrameAvatarView) ViewFinder.findChildViewById(R.id.avatar_frame, view);
        if (avatarFrame != null) {
            id = R.id.avatar_image;
            LitCornerImageView avatarImage = (LitCornerImageView) ViewFinder.findChildViewById(R.id.avatar_image, view);
            if (avatarImage != null) {
                id = R.id.badge_image;
                ImageView badgeImage = (ImageView) ViewFinder.findChildViewById(R.id.badge_image, view);
                if (badgeImage != null) {
                    id = R.id.center_layout;
                    ConstraintLayout centerLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.center_layout, view);
                    if (centerLayout != null) {
                        id = R.id.header_image;
                        ImageView headerImage = (ImageView) ViewFinder.findChildViewById(R.id.header_image, view);
                        if (headerImage != null) {
                            id = R.id.ripple_view;
                            FamilyRippleView rippleView = (FamilyRippleView) ViewFinder.findChildViewById(R.id.ripple_view, view);
                            if (rippleView != null) {
                                id = R.id.title_view;
                                TextView title = (TextView) ViewFinder.findChildViewById(R.id.title_view, view);
                                if (title != null) {
                                    // These argument types select the type-23 constructor: the
                                    // outer view goes to subtitleView and centerLayout becomes
                                    // root.
                                    return new PartyCardBinding((FamilyAvatarView) view, avatarFrame, avatarImage,
                                            badgeImage, centerLayout, headerImage, rippleView, title);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Reports the first missing child the same way as bindFamilyCard. The outer view must be a
     * ConstraintLayout.
     */
    public static PartyCardBinding bindPartyCard(View view) {
        int id = R.id.avatar1;
        LitCornerImageView avatar1 = (LitCornerImageView) ViewFinder.findChildViewById(R.id.avatar1, view);
        if (avatar1 != null) {
            id = R.id.avatar2;
            LitCornerImageView avatar2 = (LitCornerImageView) ViewFinder.findChildViewById(R.id.avatar2, view);
            if (avatar2 != null) {
                id = R.id.avatar_layout;
                ConstraintLayout avatarLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.avatar_layout, view);
                if (avatarLayout != null) {
                    id = R.id.congratulations_layout;
                    ConstraintLayout congratulationsLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.congratulations_layout, view);
                    if (congratulationsLayout != null) {
                        id = R.id.level_layout;
                        ConstraintLayout levelLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.level_layout, view);
                        if (levelLayout != null) {
                            id = R.id.level_image;
                            ImageView levelImage = (ImageView) ViewFinder.findChildViewById(R.id.level_image, view);
                            if (levelImage != null) {
                                id = R.id.lv_tv;
                                TextView levelText = (TextView) ViewFinder.findChildViewById(R.id.lv_tv, view);
                                if (levelText != null) {
                                    // These argument types select the type-25 constructor, so
                                    // avatar1 lands in subtitleView and levelText in titleView.
                                    return new PartyCardBinding((ConstraintLayout) view, avatar1, avatar2,
                                            avatarLayout, congratulationsLayout, levelLayout, levelImage, levelText);
                                }
                            }
                        }
                    }
                }
            }
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * viewType is chosen by the caller. Only types whose getRoot branch casts root to
     * ConstraintLayout return this root. Types 1, 5, 14, 23 and 26 cast something else and would
     * throw.
     */
    public PartyCardBinding(ConstraintLayout root, ViewGroup badgeView, ViewGroup avatarView, View iconView, TextView titleView, TextView subtitleView, TextView infoView, TextView countView, int viewType) {
        this.viewType = viewType;
        this.root = root;
        this.badgeView = badgeView;
        this.avatarView = avatarView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.infoView = infoView;
        this.countView = countView;
    }

    /**
     * The same viewType rule as the constructor above applies. Here countView must be a
     * ConstraintLayout.
     */
    public PartyCardBinding(ConstraintLayout root, ConstraintLayout countView, ImageView avatarView, ImageView badgeView, ViewGroup iconView, TextView titleView, TextView subtitleView, TextView infoView, int viewType) {
        this.viewType = viewType;
        this.root = root;
        this.countView = countView;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.infoView = infoView;
    }

    /**
     * The eight-view constructors without a viewType parameter differ only in parameter types. The
     * static argument types pick one, and with it viewType, so a new overload can change which one
     * an existing call selects. This one is type 26, and getRoot casts root to LinearLayout.
     */
    public PartyCardBinding(LinearLayout root, TextView titleView, TextView subtitleView, TextView infoView, TextView countView, TextView badgeView, TextView avatarView, TextView iconView) {
        this.viewType = 26;
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.infoView = infoView;
        this.countView = countView;
        this.badgeView = badgeView;
        this.avatarView = avatarView;
        this.iconView = iconView;
    }

    /**
     * Type 19, with a RangeSeekBar in avatarView.
     */
    public PartyCardBinding(ConstraintLayout root, TextView titleView, RangeSeekBar avatarView, TextView subtitleView, TextView infoView, TextView countView, TextView badgeView, TextView iconView) {
        this.viewType = 19;
        this.root = root;
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.subtitleView = subtitleView;
        this.infoView = infoView;
        this.countView = countView;
        this.badgeView = badgeView;
        this.iconView = iconView;
    }

    /**
     * Type 28 has no case in getRoot, so the default branch returns root as a ConstraintLayout.
     */
    public PartyCardBinding(ConstraintLayout root, ImageView avatarView, ImageView countView, ImageView badgeView, LinearLayout iconView, TextView titleView, TextView subtitleView, TextView infoView) {
        this.viewType = 28;
        this.root = root;
        this.avatarView = avatarView;
        this.countView = countView;
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.infoView = infoView;
    }

    /**
     * Type 27, which getRoot returns through asConstraintLayout.
     */
    public PartyCardBinding(ConstraintLayout root, ImageView avatarView, ImageView badgeView, TextView titleView, TextView subtitleView, TextView infoView, TextView countView, View iconView) {
        this.viewType = 27;
        this.root = root;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.infoView = infoView;
        this.countView = countView;
        this.iconView = iconView;
    }

    /**
     * Type 0, with a RecyclerView in iconView.
     */
    public PartyCardBinding(ConstraintLayout root, TextView titleView, TextView subtitleView, ImageView avatarView, TextView infoView, TextView countView, RecyclerView iconView, TextView badgeView) {
        this.viewType = 0;
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.avatarView = avatarView;
        this.infoView = infoView;
        this.countView = countView;
        this.iconView = iconView;
        this.badgeView = badgeView;
    }

    /**
     * Type 6, with a SwitchCompat in avatarView.
     */
    public PartyCardBinding(ConstraintLayout root, SwitchCompat avatarView, TextView titleView, TextView subtitleView, TextView infoView, TextView countView, TextView badgeView, TextView iconView) {
        this.viewType = 6;
        this.root = root;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.infoView = infoView;
        this.countView = countView;
        this.badgeView = badgeView;
        this.iconView = iconView;
    }

    /**
     * Type 12, with ConstraintLayouts in avatarView and iconView.
     */
    public PartyCardBinding(ConstraintLayout root, ConstraintLayout avatarView, ConstraintLayout iconView, TextView titleView, TextView subtitleView, TextView infoView, TextView countView, TextView badgeView) {
        this.viewType = 12;
        this.root = root;
        this.avatarView = avatarView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.infoView = infoView;
        this.countView = countView;
        this.badgeView = badgeView;
    }

    /**
     * Type 7, with a ProgressBar in iconView and a ConstraintLayout in countView.
     */
    public PartyCardBinding(ConstraintLayout root, ImageView avatarView, TextView titleView, ConstraintLayout countView, ImageView badgeView, TextView subtitleView, ProgressBar iconView, TextView infoView) {
        this.viewType = 7;
        this.root = root;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.countView = countView;
        this.badgeView = badgeView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.infoView = infoView;
    }

    /**
     * Type 18, with a SwitchButton in avatarView. badgeView may be any View.
     */
    public PartyCardBinding(ConstraintLayout root, TextView titleView, View badgeView, SwitchButton avatarView, RecyclerView iconView, TextView subtitleView, TextView infoView, TextView countView) {
        this.viewType = 18;
        this.root = root;
        this.titleView = titleView;
        this.badgeView = badgeView;
        this.avatarView = avatarView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.infoView = infoView;
        this.countView = countView;
    }

    /**
     * Type 20, with a TopCropImageView in iconView.
     */
    public PartyCardBinding(ConstraintLayout root, TextView titleView, TopCropImageView iconView, ImageView avatarView, TextView subtitleView, TextView infoView, TextView countView, TextView badgeView) {
        this.viewType = 20;
        this.root = root;
        this.titleView = titleView;
        this.iconView = iconView;
        this.avatarView = avatarView;
        this.subtitleView = subtitleView;
        this.infoView = infoView;
        this.countView = countView;
        this.badgeView = badgeView;
    }

    /**
     * Type 21, with a ConstraintLayout in countView and a RecyclerView in iconView.
     */
    public PartyCardBinding(ConstraintLayout root, ConstraintLayout countView, ImageView avatarView, ImageView badgeView, TextView titleView, RecyclerView iconView, TextView subtitleView, TextView infoView) {
        this.viewType = 21;
        this.root = root;
        this.countView = countView;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.infoView = infoView;
    }

    /**
     * Type 15, with an OfoListView in badgeView.
     */
    public PartyCardBinding(ConstraintLayout root, ConstraintLayout subtitleView, ConstraintLayout infoView, ImageView avatarView, ImageView countView, OfoListView badgeView, View iconView, TextView titleView) {
        this.viewType = 15;
        this.root = root;
        this.subtitleView = subtitleView;
        this.infoView = infoView;
        this.avatarView = avatarView;
        this.countView = countView;
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    /**
     * Type 24. badgeView holds an IncludedLayoutBinding, which is why that field is an Object.
     */
    public PartyCardBinding(ConstraintLayout root, FrameAvatarView countView, IncludedLayoutBinding badgeView, ConstraintLayout iconView, TextView titleView, ImageView avatarView, TextView subtitleView, TextView infoView) {
        this.viewType = 24;
        this.root = root;
        this.countView = countView;
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.subtitleView = subtitleView;
        this.infoView = infoView;
    }

    /**
     * Type 14. root is the third parameter and holds an inner ConstraintLayout, while getRoot
     * returns countView.
     */
    public PartyCardBinding(RelativeLayout countView, OfoAvatarView badgeView, ConstraintLayout root, ImageView avatarView, TextView titleView, EditText iconView, TextView subtitleView, TextView infoView) {
        this.viewType = 14;
        this.countView = countView;
        this.badgeView = badgeView;
        this.root = root;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.infoView = infoView;
    }

    /**
     * Type 11, with an OfoListView in iconView and a FrameLayout in infoView.
     */
    public PartyCardBinding(ConstraintLayout root, FrameLayout infoView, AppCompatImageView countView, AppCompatImageView badgeView, AppCompatImageView avatarView, OfoListView iconView, TextView titleView, TextView subtitleView) {
        this.viewType = 11;
        this.root = root;
        this.infoView = infoView;
        this.countView = countView;
        this.badgeView = badgeView;
        this.avatarView = avatarView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Type 4, with an OfoListView in countView.
     */
    public PartyCardBinding(ConstraintLayout root, ImageView avatarView, OfoListView countView, LinearLayoutCompat badgeView, TextView titleView, ImageView iconView, TextView subtitleView, TextView infoView) {
        this.viewType = 4;
        this.root = root;
        this.avatarView = avatarView;
        this.countView = countView;
        this.badgeView = badgeView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.infoView = infoView;
    }

    /**
     * Type 8, with LitCornerImageViews in countView and iconView.
     */
    public PartyCardBinding(ConstraintLayout root, TextView titleView, ImageView avatarView, LitCornerImageView countView, TextView subtitleView, ImageView badgeView, LitCornerImageView iconView, TextView infoView) {
        this.viewType = 8;
        this.root = root;
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.countView = countView;
        this.subtitleView = subtitleView;
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.infoView = infoView;
    }

    /**
     * Type 17, with a Space in avatarView.
     */
    public PartyCardBinding(ConstraintLayout root, ConstraintLayout infoView, AppCompatImageView countView, AppCompatTextView badgeView, Space avatarView, TextView titleView, TextView subtitleView, AppCompatTextView iconView) {
        this.viewType = 17;
        this.root = root;
        this.infoView = infoView;
        this.countView = countView;
        this.badgeView = badgeView;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
    }

    /**
     * Type 25, which is the constructor bindPartyCard selects.
     */
    public PartyCardBinding(ConstraintLayout root, LitCornerImageView subtitleView, LitCornerImageView infoView, ConstraintLayout countView, ConstraintLayout badgeView, ConstraintLayout iconView, ImageView avatarView, TextView titleView) {
        this.viewType = 25;
        this.root = root;
        this.subtitleView = subtitleView;
        this.infoView = infoView;
        this.countView = countView;
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.avatarView = avatarView;
        this.titleView = titleView;
    }

    /**
     * Type 22, with a LoadingView in badgeView.
     */
    public PartyCardBinding(ConstraintLayout root, ImageView avatarView, TopCropImageView infoView, LinearLayout countView, LoadingView badgeView, ConstraintLayout iconView, TextView titleView, TextView subtitleView) {
        this.viewType = 22;
        this.root = root;
        this.avatarView = avatarView;
        this.infoView = infoView;
        this.countView = countView;
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Type 2, with an EditText in countView and a NestedScrollView in iconView.
     */
    public PartyCardBinding(ConstraintLayout root, TextView titleView, EditText countView, ImageView avatarView, LinearLayout badgeView, NestedScrollView iconView, TextView subtitleView, TextView infoView) {
        this.viewType = 2;
        this.root = root;
        this.titleView = titleView;
        this.countView = countView;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.infoView = infoView;
    }

    /**
     * Type 1, the only fixed-type constructor with a FrameLayout root, which matches getRoot's
     * asFrameLayout branch.
     */
    public PartyCardBinding(FrameLayout root, PAGView subtitleView, TextView titleView, LinearLayout infoView, MarqueeTextView countView, LitCornerImageView badgeView, LitCornerImageView iconView, ImageView avatarView) {
        this.viewType = 1;
        this.root = root;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.infoView = infoView;
        this.countView = countView;
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.avatarView = avatarView;
    }

    /**
     * Type 23, which is the constructor bindFamilyCard selects. root is the fifth parameter.
     */
    public PartyCardBinding(FamilyAvatarView subtitleView, FrameAvatarView infoView, LitCornerImageView countView, ImageView avatarView, ConstraintLayout root, ImageView badgeView, FamilyRippleView iconView, TextView titleView) {
        this.viewType = 23;
        this.subtitleView = subtitleView;
        this.infoView = infoView;
        this.countView = countView;
        this.avatarView = avatarView;
        this.root = root;
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    // The broadcast card of type 1 (viewType 1) under the names CommonBroadcastView reads.

    public org.libpag.PAGView getCommonPagBg() {
        return (org.libpag.PAGView) subtitleView;
    }

    public com.valdator.app.widget.corner.LitCornerImageView getIcLeft() {
        return (com.valdator.app.widget.corner.LitCornerImageView) badgeView;
    }

    public com.valdator.app.widget.corner.LitCornerImageView getIcRight() {
        return (com.valdator.app.widget.corner.LitCornerImageView) iconView;
    }

    public android.widget.ImageView getImgBg() {
        return (android.widget.ImageView) avatarView;
    }

    // The announcement editor (viewType 2) under the names AnnouncementEditDialog reads.

    public TextView getTitle() {
        return (TextView) titleView;
    }

    public android.widget.EditText getContentLayout() {
        return (android.widget.EditText) countView;
    }

    public LinearLayout getLlEditAnn() {
        return (LinearLayout) badgeView;
    }

    public androidx.core.widget.NestedScrollView getSrollView() {
        return (androidx.core.widget.NestedScrollView) iconView;
    }

    public TextView getBadge() {
        return (TextView) subtitleView;
    }

    public TextView getTvLimit() {
        return (TextView) infoView;
    }

    // The title editor sheet (viewType 11) under the names PartyEditTitleDialog reads.
    public android.widget.FrameLayout getFlBottom() {
        return (android.widget.FrameLayout) infoView;
    }

    public com.sylabex.ofo.business.components.OfoListView getRecyclerView() {
        return (com.sylabex.ofo.business.components.OfoListView) iconView;
    }

    public android.view.View getIvHelper() {
        return (android.view.View) badgeView;
    }

    // The family mic seat (viewType 23, bindFamilyCard) under the names FamilyAvatarView reads.
    public View getIvMic() {
        return avatarView;
    }

    public ViewGroup getCpFrameCl() {
        return root;
    }

    public ImageView getKickView() {
        return (ImageView) badgeView;
    }

    public LitCornerImageView getCpAvatar() {
        return (LitCornerImageView) countView;
    }

    public com.sylabex.ofo.business.chat.family.FamilyRippleView getVoiceRangeView() {
        return (com.sylabex.ofo.business.chat.family.FamilyRippleView) iconView;
    }

    // The announcement editor (viewType 2) under the names its text watcher reads.
    public TextView getCountText() {
        return (TextView) infoView;
    }

    public TextView getConfirmButton() {
        return titleView;
    }

    /**
     * The sign-up step's sexual-orientation page (type 18, R.layout.fragment_step_sexual_orientation):
     * the next button in titleView, the switch in avatarView, the option list in iconView and the
     * hint in infoView.
     */
    public static PartyCardBinding inflateSexualOrientation(android.view.LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_step_sexual_orientation, null, false);
        TextView next = root.findViewById(R.id.sexual_step_next);
        View divider = root.findViewById(R.id.sexual_step_divider);
        SwitchButton showSwitch = root.findViewById(R.id.sexual_step_switch);
        RecyclerView list = root.findViewById(R.id.sexual_step_list);
        TextView title = root.findViewById(R.id.sexual_step_title);
        TextView hint = root.findViewById(R.id.sexual_step_hint);
        TextView switchLabel = root.findViewById(R.id.sexual_step_switch_label);
        return new PartyCardBinding((ConstraintLayout) root, next, divider, showSwitch, list, title, hint, switchLabel);
    }

    /**
     * The profile's location settings sheet (type 6, R.layout.sheet_location_config): the
     * "show only my country" switch in avatarView, the chosen location in infoView and the IP city
     * in countView.
     */
    public static PartyCardBinding inflateLocationConfig(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_location_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        SwitchCompat onlyCountrySwitch = root.findViewById(R.id.location_config_switch);
        TextView title = root.findViewById(R.id.location_config_title);
        TextView switchLabel = root.findViewById(R.id.location_config_switch_label);
        TextView location = root.findViewById(R.id.location_config_location);
        TextView ipCity = root.findViewById(R.id.location_config_ip_city);
        TextView locationLabel = root.findViewById(R.id.location_config_location_label);
        TextView ipLabel = root.findViewById(R.id.location_config_ip_label);
        return new PartyCardBinding((ConstraintLayout) root, onlyCountrySwitch, title, switchLabel, location, ipCity, locationLabel, ipLabel);
    }

    // The location settings sheet (type 6) under the names it reads.
    public SwitchCompat getTrumpetView() {
        return (SwitchCompat) avatarView;
    }

    public TextView getClinkView() {
        return (TextView) infoView;
    }

    public TextView getMicView() {
        return (TextView) countView;
    }

    /**
     * The super-like sheet (type 14, R.layout.sheet_super_like): the outer RelativeLayout in
     * countView (tapping outside the card), the receiver's avatar in badgeView, the close icon in
     * avatarView, the title, the message input in iconView, the send button in subtitleView and the
     * boost link in infoView.
     */
    public static PartyCardBinding inflateSuperLike(android.view.LayoutInflater inflater) {
        View outer = inflater.inflate(R.layout.sheet_super_like, null, false);
        OfoAvatarView avatar = outer.findViewById(R.id.super_like_avatar);
        ConstraintLayout card = outer.findViewById(R.id.super_like_card);
        ImageView close = outer.findViewById(R.id.super_like_close);
        TextView title = outer.findViewById(R.id.super_like_title);
        EditText message = outer.findViewById(R.id.super_like_message);
        TextView send = outer.findViewById(R.id.super_like_send);
        TextView boost = outer.findViewById(R.id.super_like_boost);
        return new PartyCardBinding((RelativeLayout) outer, avatar, card, close, title, message, send, boost);
    }

    // The super-like sheet (type 14) under the names it reads.
    public OfoAvatarView getAvatar() {
        return (OfoAvatarView) badgeView;
    }

    public EditText getEt() {
        return (EditText) iconView;
    }

    public View getBoost() {
        return infoView;
    }

    /**
     * The "follow the users on mic" dialog (R.layout.dialog_party_follow_users): the close icon in
     * avatarView, the title, the subtitle, the follow button in infoView, the selected count in
     * countView, the user grid in iconView and the select-all toggle in badgeView.
     */
    public static PartyCardBinding inflateFollowUsers(android.view.LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_party_follow_users, null, false);
        TextView title = root.findViewById(R.id.follow_users_title);
        TextView subtitle = root.findViewById(R.id.follow_users_subtitle);
        ImageView close = root.findViewById(R.id.follow_users_close);
        TextView button = root.findViewById(R.id.follow_users_button);
        TextView count = root.findViewById(R.id.follow_users_count);
        RecyclerView list = root.findViewById(R.id.follow_users_list);
        TextView selectAll = root.findViewById(R.id.follow_users_select_all);
        return new PartyCardBinding((ConstraintLayout) root, title, subtitle, close, button, count, list, selectAll);
    }

    // The follow-users dialog under the names it reads.
    public View getClose() {
        return avatarView;
    }

    public View getBtn() {
        return infoView;
    }
}
