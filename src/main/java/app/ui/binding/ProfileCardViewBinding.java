/*
 * Binds a user profile card in one of two shapes, recorded in variant. Variant 0 comes from the
 * list-style constructor, where contentLayout is the root. Variant 1 comes from bind, where the
 * card view itself is the root and every child is found by id. Both constructors fill the same
 * fields, so many fields are typed View or ViewGroup and hold different classes per variant. The
 * named getters cast fields back to the classes bind stores.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nex3z.flowlayout.FlowLayout;
import com.sylabex.ofo.business.chat.views.ProfileCardView;
import com.sylabex.ofo.business.components.FontWeightTextView;
import com.sylabex.ofo.business.components.OfoListView;
import com.sylabex.ofo.business.home.view.OfoAvatarView;

import util.ViewFinder;

public final class ProfileCardViewBinding implements ViewBinding {

    // 0: list layout rooted at contentLayout, 1: profile card rooted at cardView
    public final int variant;

    /**
     * The root in variant 0; in variant 1 it is a child of the card, found by id.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * A plain ConstraintLayout in variant 0. In variant 1 it is the root itself, a
     * ProfileCardView, which therefore extends ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout cardView;

    /**
     * ConstraintLayout in variant 0 and FontWeightTextView in variant 1; getAge reads it.
     */
    @NonNull
    public final View fontText;

    /**
     * ConstraintLayout in variant 0 and OfoAvatarView in variant 1.
     */
    @NonNull
    public final View avatarView;

    /**
     * ConstraintLayout in variant 0 and a ConstraintLayout Group in variant 1. A Group only ties
     * together the visibility of the views it references and draws nothing itself.
     */
    @NonNull
    public final View badgeGroup;

    /**
     * ConstraintLayout in variant 0 and FlowLayout in variant 1, so both fit the ViewGroup type
     * that getTagFlowLayout returns.
     */
    @NonNull
    public final ViewGroup profileTags;

    /**
     * EditText in variant 0 and Group in variant 1.
     */
    @NonNull
    public final View tagsGroup;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView profileIcon;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView tagsImage;

    @NonNull
    public final ImageView crownImage;

    @NonNull
    public final ImageView medalImage;

    /**
     * OfoListView in variant 0 and Group in variant 1; getPetGroup reads it.
     */
    @NonNull
    public final View titleGroup;

    /**
     * OfoListView in variant 0 and RecyclerView in variant 1; getListView and getRecyclerView both
     * return it.
     */
    @NonNull
    public final ViewGroup followList;

    /**
     * OfoListView in variant 0 and RelativeLayout in variant 1, the same split as
     * followLoadingLayout.
     */
    @NonNull
    public final ViewGroup followListLayout;

    @NonNull
    public final ViewGroup followLoadingLayout;

    /**
     * LinearLayout in variant 0 and TextView in variant 1.
     */
    @NonNull
    public final View levelText;

    @NonNull
    public final TextView badgeText;

    @NonNull
    public final TextView badgesText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView medalText;

    @NonNull
    public final TextView floatText;

    /**
     * Passed as a plain View by both constructors.
     */
    @NonNull
    public final View divider;

    /**
     * Variant 0, with contentLayout as the root. The views arrive in field order, and four
     * OfoListViews fill titleGroup, followList, followListLayout and followLoadingLayout.
     */
    public ProfileCardViewBinding(@NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout cardView, @NonNull ConstraintLayout fontText, @NonNull ConstraintLayout avatarView, @NonNull ConstraintLayout badgeGroup, @NonNull ConstraintLayout profileTags, @NonNull EditText tagsGroup, @NonNull ImageView closeIcon, @NonNull ImageView profileIcon, @NonNull ImageView closeButton, @NonNull ImageView tagsImage, @NonNull ImageView crownImage, @NonNull ImageView medalImage, @NonNull OfoListView titleGroup, @NonNull OfoListView followList, @NonNull OfoListView followListLayout, @NonNull OfoListView followLoadingLayout, @NonNull LinearLayout levelText, @NonNull TextView badgeText, @NonNull TextView badgesText, @NonNull TextView descText, @NonNull TextView medalText, @NonNull TextView floatText, @NonNull View divider) {
        this.variant = 0;
        this.contentLayout = contentLayout;
        this.cardView = cardView;
        this.fontText = fontText;
        this.avatarView = avatarView;
        this.badgeGroup = badgeGroup;
        this.profileTags = profileTags;
        this.tagsGroup = tagsGroup;
        this.closeIcon = closeIcon;
        this.profileIcon = profileIcon;
        this.closeButton = closeButton;
        this.tagsImage = tagsImage;
        this.crownImage = crownImage;
        this.medalImage = medalImage;
        this.titleGroup = titleGroup;
        this.followList = followList;
        this.followListLayout = followListLayout;
        this.followLoadingLayout = followLoadingLayout;
        this.levelText = levelText;
        this.badgeText = badgeText;
        this.badgesText = badgesText;
        this.descText = descText;
        this.medalText = medalText;
        this.floatText = floatText;
        this.divider = divider;
    }

    /**
     * Variant 1, used by bind. cardView is the root, and the arguments follow the order in which
     * bind finds them, which differs from field order.
     */
    public ProfileCardViewBinding(@NonNull ProfileCardView cardView, @NonNull FontWeightTextView fontText, @NonNull OfoAvatarView avatarView, @NonNull TextView badgeText, @NonNull Group badgeGroup, @NonNull ImageView closeIcon, @NonNull ConstraintLayout contentLayout, @NonNull View divider, @NonNull ImageView profileIcon, @NonNull ImageView closeButton, @NonNull FlowLayout profileTags, @NonNull Group tagsGroup, @NonNull ImageView tagsImage, @NonNull TextView badgesText, @NonNull TextView descText, @NonNull Group titleGroup, @NonNull ImageView crownImage, @NonNull ImageView medalImage, @NonNull TextView medalText, @NonNull TextView floatText, @NonNull RecyclerView followList, @NonNull RelativeLayout followListLayout, @NonNull RelativeLayout followLoadingLayout, @NonNull TextView levelText) {
        this.variant = 1;
        this.cardView = cardView;
        this.fontText = fontText;
        this.avatarView = avatarView;
        this.badgeText = badgeText;
        this.badgeGroup = badgeGroup;
        this.closeIcon = closeIcon;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.profileIcon = profileIcon;
        this.closeButton = closeButton;
        this.profileTags = profileTags;
        this.tagsGroup = tagsGroup;
        this.tagsImage = tagsImage;
        this.badgesText = badgesText;
        this.descText = descText;
        this.titleGroup = titleGroup;
        this.crownImage = crownImage;
        this.medalImage = medalImage;
        this.medalText = medalText;
        this.floatText = floatText;
        this.followList = followList;
        this.followListLayout = followListLayout;
        this.followLoadingLayout = followLoadingLayout;
        this.levelText = levelText;
    }

    /**
     * Builds variant 1 from an inflated ProfileCardView by looking up twenty-three children in
     * ascending id order, each lookup nested inside the previous success. The first null result
     * drops to the throw at the end.
     */
    @NonNull
    public static ProfileCardViewBinding bind(@NonNull View view) {
        // id is set before each lookup so the message names the first view not found; e.g. a null
        // from the contentLayout lookup leaves id at 2131362356.
        int id = 2131361947;
        FontWeightTextView fontText = (FontWeightTextView)ViewFinder.findView(2131361947, view);
        if(fontText != null) {
            id = 2131362082;
            OfoAvatarView avatarView = (OfoAvatarView)ViewFinder.findView(2131362082, view);
            if(avatarView != null) {
                id = 2131362151;
                TextView badgeText = (TextView)ViewFinder.findView(2131362151, view);
                if(badgeText != null) {
                    id = 2131362153;
                    Group badgeGroup = (Group)ViewFinder.findView(2131362153, view);
                    if(badgeGroup != null) {
                        id = 2131362154;
                        ImageView closeIcon = (ImageView)ViewFinder.findView(2131362154, view);
                        if(closeIcon != null) {
                            id = 2131362356;
                            ConstraintLayout contentLayout = (ConstraintLayout)ViewFinder.findView(2131362356, view);
                            if(contentLayout != null) {
                                id = 2131362756;
                                View divider = ViewFinder.findView(2131362756, view);
                                if(divider != null) {
                                    id = 2131363402;
                                    ImageView profileIcon = (ImageView)ViewFinder.findView(2131363402, view);
                                    if(profileIcon != null) {
                                        id = 2131363614;
                                        ImageView closeButton = (ImageView)ViewFinder.findView(2131363614, view);
                                        if(closeButton != null) {
                                            id = 2131363794;
                                            FlowLayout profileTags = (FlowLayout)ViewFinder.findView(2131363794, view);
                                            if(profileTags != null) {
                                                id = 2131363795;
                                                Group tagsGroup = (Group)ViewFinder.findView(2131363795, view);
                                                if(tagsGroup != null) {
                                                    id = 2131363796;
                                                    ImageView tagsImage = (ImageView)ViewFinder.findView(2131363796, view);
                                                    if(tagsImage != null) {
                                                        id = 2131364008;
                                                        TextView badgesText = (TextView)ViewFinder.findView(2131364008, view);
                                                        if(badgesText != null) {
                                                            id = 2131364387;
                                                            TextView descText = (TextView)ViewFinder.findView(2131364387, view);
                                                            if(descText != null) {
                                                                id = 2131364604;
                                                                Group titleGroup = (Group)ViewFinder.findView(2131364604, view);
                                                                if(titleGroup != null) {
                                                                    id = 2131364605;
                                                                    ImageView crownImage = (ImageView)ViewFinder.findView(2131364605, view);
                                                                    if(crownImage != null) {
                                                                        id = 2131364607;
                                                                        ImageView medalImage = (ImageView)ViewFinder.findView(2131364607, view);
                                                                        if(medalImage != null) {
                                                                            id = 2131364609;
                                                                            TextView medalText = (TextView)ViewFinder.findView(2131364609, view);
                                                                            if(medalText != null) {
                                                                                id = 2131364689;
                                                                                TextView floatText = (TextView)ViewFinder.findView(2131364689, view);
                                                                                if(floatText != null) {
                                                                                    id = 2131364974;
                                                                                    RecyclerView followList = (RecyclerView)ViewFinder.findView(2131364974, view);
                                                                                    if(followList != null) {
                                                                                        id = 2131365084;
                                                                                        RelativeLayout followListLayout = (RelativeLayout)ViewFinder.findView(2131365084, view);
                                                                                        if(followListLayout != null) {
                                                                                            id = 2131365085;
                                                                                            RelativeLayout followLoadingLayout = (RelativeLayout)ViewFinder.findView(2131365085, view);
                                                                                            if(followLoadingLayout != null) {
                                                                                                id = 2131366380;
                                                                                                TextView levelText = (TextView)ViewFinder.findView(2131366380, view);
                                                                                                if(levelText != null) {
                                                                                                    // The root is cast to ProfileCardView only here,
                                                                                                    // after every child was found. A root of another
                                                                                                    // class therefore throws ClassCastException instead
                                                                                                    // of the missing-view exception.
                                                                                                    return new ProfileCardViewBinding(((ProfileCardView)view), fontText, avatarView, badgeText, badgeGroup, closeIcon, contentLayout, divider, profileIcon, closeButton, profileTags, tagsGroup, tagsImage, badgesText, descText, titleGroup, crownImage, medalImage, medalText, floatText, followList, followListLayout, followLoadingLayout, levelText);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup; getResourceName turns the tracked id into a resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public final View getRoot() {
        // Variant 0 returns contentLayout. Any other value, which the constructors only ever set
        // to 1, returns cardView cast to ProfileCardView.
        switch(this.variant) {
            case 0:
                return this.contentLayout;
            default:
                return (ProfileCardView)this.cardView;
        }
    }

    /** The card's tag row (profileTags, a FlowLayout in the card layout). */
    @NonNull
    public ViewGroup getTagFlowLayout() {
        // Returned without a cast, so this works in both variants: a FlowLayout in variant 1 and a
        // ConstraintLayout in variant 0.
        return profileTags;
    }

    /** The card's horizontal photo list (followList, a RecyclerView in the card layout). */
    @NonNull
    public RecyclerView getListView() {
        // Returns the same view as getRecyclerView; in variant 0 the field holds an OfoListView
        // instead.
        return (RecyclerView) followList;
    }

    // The chat header's profile card (variant 1, built by bind) under the names the chat screen reads.

    public ProfileCardView getProfileCard() {
        // cardView holds a ProfileCardView only in variant 1; variant 0 passes a plain
        // ConstraintLayout.
        return (ProfileCardView) cardView;
    }

    public FontWeightTextView getAge() {
        // bind stores a FontWeightTextView here in variant 1; variant 0 stores a ConstraintLayout
        // in this field.
        return (FontWeightTextView) fontText;
    }

    public OfoAvatarView getAvatar() {
        // Variant 1 stores the OfoAvatarView found by id here.
        return (OfoAvatarView) avatarView;
    }

    public TextView getBio() {
        // Reads badgeText, the third view bind finds.
        return (TextView) badgeText;
    }

    public Group getBioGroup() {
        // Reads badgeGroup, a Group in variant 1 and a ConstraintLayout in variant 0.
        return (Group) badgeGroup;
    }

    public ImageView getIvAuth() {
        // Reads profileIcon.
        return (ImageView) profileIcon;
    }

    public ImageView getIvNewUserTagLocation() {
        // Reads closeButton, the ImageView bind finds right after profileIcon.
        return (ImageView) closeButton;
    }

    public Group getLabelGroup() {
        // Reads tagsGroup; variant 0 stores an EditText there.
        return (Group) tagsGroup;
    }

    public TextView getLocation() {
        // Reads badgesText, not badgeText.
        return (TextView) badgesText;
    }

    public TextView getNickname() {
        // Reads descText.
        return (TextView) descText;
    }

    public Group getPetGroup() {
        // Reads titleGroup, a Group in variant 1 and an OfoListView in variant 0.
        return (Group) titleGroup;
    }

    public ImageView getPetIv() {
        // Reads crownImage.
        return (ImageView) crownImage;
    }

    public TextView getPetName() {
        // Reads medalText.
        return (TextView) medalText;
    }

    public RecyclerView getRecyclerView() {
        // Reads the same field as getListView.
        return (RecyclerView) followList;
    }

    public RelativeLayout getRlv1() {
        // Reads followListLayout, a RelativeLayout in variant 1 and an OfoListView in variant 0.
        return (RelativeLayout) followListLayout;
    }

    public RelativeLayout getRlv2() {
        // Reads followLoadingLayout, a RelativeLayout in variant 1 and an OfoListView in variant
        // 0.
        return (RelativeLayout) followLoadingLayout;
    }

    public TextView getZodiac() {
        // Reads levelText, a TextView in variant 1 and a LinearLayout in variant 0.
        return (TextView) levelText;
    }

    /** The card's "view profile" text; a tap on the card clicks it. */
    public TextView getFooterText() {
        // Not stored in a field: each call searches getRoot by id, so variant 0 searches under
        // contentLayout and variant 1 under the card.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.footerText);
    }
}
