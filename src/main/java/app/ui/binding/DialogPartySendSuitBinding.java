/*
 * Binds the dialog_party_send_suit layout, holding twenty-nine child views beside the root: two
 * banners, eight constraint layouts, eight image views, one PAG image view, one recycler view and
 * nine text views. inflate builds the tree detached, optionally adds it to a parent, and passes
 * the root to bind. bind looks the children up by id in alphabetical order of id name and stops at
 * the first absent one, throwing with its resource name. Otherwise it hands all of them by
 * position to the constructor, where each final field is set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.youth.banner.Banner;
import com.sylabex.ofo.R;
import org.libpag.PAGImageView;

/**
 * View binding of its layout: the root and the child views its callers use.
 */
public final class DialogPartySendSuitBinding implements ViewBinding {

    /**
     * Root of the inflated tree. It is private and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Both banners use the com.youth.banner Banner class. bind needs that class or a subclass at
     * banner_rights and banner_suit, or the lookup throws ClassCastException.
     */
    @NonNull
    public final Banner bannerRights;

    @NonNull
    public final Banner bannerSuit;

    /**
     * The cl fields are the ConstraintLayout containers found under the matching cl_ ids. Like
     * every field here, they are non-null once bind returns.
     */
    @NonNull
    public final ConstraintLayout clChatBubble;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clContentGiftTray;

    @NonNull
    public final ConstraintLayout clContentGiveaway;

    @NonNull
    public final ConstraintLayout clContentProfile;

    @NonNull
    public final ConstraintLayout clEntranceEffect;

    @NonNull
    public final ConstraintLayout clNicknameColor;

    @NonNull
    public final ConstraintLayout clSend;

    /**
     * The ImageView fields accept any ImageView subclass at their ids, since the lookup only
     * checks that the view can be assigned to ImageView.
     */
    @NonNull
    public final ImageView ivContentBackground;

    @NonNull
    public final ImageView ivContentGiftTray;

    @NonNull
    public final ImageView ivContentGiftTrayThumbnail;

    @NonNull
    public final ImageView ivContentProfileAvatar;

    @NonNull
    public final ImageView ivContentProfileCard;

    @NonNull
    public final ImageView ivEntranceEffectFloat;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final ImageView ivPrevious;

    /**
     * Typed as the libpag PAGImageView, so the view under pag_view_bottom must be that class or a
     * subclass for bind to succeed.
     */
    @NonNull
    public final PAGImageView pagViewBottom;

    /**
     * Only the RecyclerView itself is bound; nothing in this class sets its adapter or layout
     * manager.
     */
    @NonNull
    public final RecyclerView rvSendTarget;

    /**
     * The nine TextView fields share one type, so the compiler cannot catch two of them passed in
     * swapped order. Keep bind's argument list aligned with the parameter list.
     */
    @NonNull
    public final TextView tvChatBubbleContent;

    @NonNull
    public final TextView tvChatBubbleNickname;

    @NonNull
    public final TextView tvGiftTrayNickname;

    @NonNull
    public final TextView tvNicknameColorFirst;

    @NonNull
    public final TextView tvNicknameColorSecond;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvProfileNickname;

    @NonNull
    public final TextView tvRightsDesc;

    @NonNull
    public final TextView tvRightsName;

    /**
     * Takes thirty parameters: the root first, then the children in the same order bind looks them
     * up. Each is copied into the field of the same name.
     */
    public DialogPartySendSuitBinding(@NonNull ConstraintLayout rootView, @NonNull Banner bannerRights, @NonNull Banner bannerSuit, @NonNull ConstraintLayout clChatBubble, @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clContentGiftTray, @NonNull ConstraintLayout clContentGiveaway, @NonNull ConstraintLayout clContentProfile, @NonNull ConstraintLayout clEntranceEffect, @NonNull ConstraintLayout clNicknameColor, @NonNull ConstraintLayout clSend, @NonNull ImageView ivContentBackground, @NonNull ImageView ivContentGiftTray, @NonNull ImageView ivContentGiftTrayThumbnail, @NonNull ImageView ivContentProfileAvatar, @NonNull ImageView ivContentProfileCard, @NonNull ImageView ivEntranceEffectFloat, @NonNull ImageView ivNext, @NonNull ImageView ivPrevious, @NonNull PAGImageView pagViewBottom, @NonNull RecyclerView rvSendTarget, @NonNull TextView tvChatBubbleContent, @NonNull TextView tvChatBubbleNickname, @NonNull TextView tvGiftTrayNickname, @NonNull TextView tvNicknameColorFirst, @NonNull TextView tvNicknameColorSecond, @NonNull TextView tvPrice, @NonNull TextView tvProfileNickname, @NonNull TextView tvRightsDesc, @NonNull TextView tvRightsName) {
        this.rootView = rootView;
        this.bannerRights = bannerRights;
        this.bannerSuit = bannerSuit;
        this.clChatBubble = clChatBubble;
        this.clContent = clContent;
        this.clContentGiftTray = clContentGiftTray;
        this.clContentGiveaway = clContentGiveaway;
        this.clContentProfile = clContentProfile;
        this.clEntranceEffect = clEntranceEffect;
        this.clNicknameColor = clNicknameColor;
        this.clSend = clSend;
        this.ivContentBackground = ivContentBackground;
        this.ivContentGiftTray = ivContentGiftTray;
        this.ivContentGiftTrayThumbnail = ivContentGiftTrayThumbnail;
        this.ivContentProfileAvatar = ivContentProfileAvatar;
        this.ivContentProfileCard = ivContentProfileCard;
        this.ivEntranceEffectFloat = ivEntranceEffectFloat;
        this.ivNext = ivNext;
        this.ivPrevious = ivPrevious;
        this.pagViewBottom = pagViewBottom;
        this.rvSendTarget = rvSendTarget;
        this.tvChatBubbleContent = tvChatBubbleContent;
        this.tvChatBubbleNickname = tvChatBubbleNickname;
        this.tvGiftTrayNickname = tvGiftTrayNickname;
        this.tvNicknameColorFirst = tvNicknameColorFirst;
        this.tvNicknameColorSecond = tvNicknameColorSecond;
        this.tvPrice = tvPrice;
        this.tvProfileNickname = tvProfileNickname;
        this.tvRightsDesc = tvRightsDesc;
        this.tvRightsName = tvRightsName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind cast from its argument, the same object bind was
        // given.
        return rootView;
    }

    @NonNull
    public static DialogPartySendSuitBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a null parent and no attaching, which leaves the root unattached and
        // without layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPartySendSuitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout root, not parent. A non-null
        // parent still provides layout params for the root.
        View root = inflater.inflate(R.layout.dialog_party_send_suit, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        // bind receives the inflated root itself, never the parent, because inflation did not
        // attach.
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static DialogPartySendSuitBinding bind(@NonNull View rootView) {
        int id;
        // Any break leaves this block with id set to the failed id, skipping the constructor call.
        missingId: {
            // Lookups run in alphabetical order of id name, from banner_rights to tv_rights_name.
            // So the error names the alphabetically first missing id, for example cl_send before
            // iv_next.
            id = R.id.banner_rights;
            // findChildViewById returns null for an absent id, which takes the break. The inferred
            // generic type makes a view of the wrong class throw ClassCastException at this
            // assignment instead.
            Banner bannerRights = ViewBindings.findChildViewById(rootView, id);
            if (bannerRights == null) {
                break missingId;
            }
            id = R.id.banner_suit;
            Banner bannerSuit = ViewBindings.findChildViewById(rootView, id);
            if (bannerSuit == null) {
                break missingId;
            }
            id = R.id.cl_chat_bubble;
            ConstraintLayout clChatBubble = ViewBindings.findChildViewById(rootView, id);
            if (clChatBubble == null) {
                break missingId;
            }
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }
            id = R.id.cl_content_gift_tray;
            ConstraintLayout clContentGiftTray = ViewBindings.findChildViewById(rootView, id);
            if (clContentGiftTray == null) {
                break missingId;
            }
            id = R.id.cl_content_giveaway;
            ConstraintLayout clContentGiveaway = ViewBindings.findChildViewById(rootView, id);
            if (clContentGiveaway == null) {
                break missingId;
            }
            id = R.id.cl_content_profile;
            ConstraintLayout clContentProfile = ViewBindings.findChildViewById(rootView, id);
            if (clContentProfile == null) {
                break missingId;
            }
            id = R.id.cl_entrance_effect;
            ConstraintLayout clEntranceEffect = ViewBindings.findChildViewById(rootView, id);
            if (clEntranceEffect == null) {
                break missingId;
            }
            id = R.id.cl_nickname_color;
            ConstraintLayout clNicknameColor = ViewBindings.findChildViewById(rootView, id);
            if (clNicknameColor == null) {
                break missingId;
            }
            id = R.id.cl_send;
            ConstraintLayout clSend = ViewBindings.findChildViewById(rootView, id);
            if (clSend == null) {
                break missingId;
            }
            id = R.id.iv_content_background;
            ImageView ivContentBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivContentBackground == null) {
                break missingId;
            }
            id = R.id.iv_content_gift_tray;
            ImageView ivContentGiftTray = ViewBindings.findChildViewById(rootView, id);
            if (ivContentGiftTray == null) {
                break missingId;
            }
            id = R.id.iv_content_gift_tray_thumbnail;
            ImageView ivContentGiftTrayThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivContentGiftTrayThumbnail == null) {
                break missingId;
            }
            id = R.id.iv_content_profile_avatar;
            ImageView ivContentProfileAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivContentProfileAvatar == null) {
                break missingId;
            }
            id = R.id.iv_content_profile_card;
            ImageView ivContentProfileCard = ViewBindings.findChildViewById(rootView, id);
            if (ivContentProfileCard == null) {
                break missingId;
            }
            id = R.id.iv_entrance_effect_float;
            ImageView ivEntranceEffectFloat = ViewBindings.findChildViewById(rootView, id);
            if (ivEntranceEffectFloat == null) {
                break missingId;
            }
            id = R.id.iv_next;
            ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }
            id = R.id.iv_previous;
            ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
            if (ivPrevious == null) {
                break missingId;
            }
            // A PAGImageView is required here. A plain ImageView under pag_view_bottom would throw
            // ClassCastException at the assignment rather than take the missing-id path.
            id = R.id.pag_view_bottom;
            PAGImageView pagViewBottom = ViewBindings.findChildViewById(rootView, id);
            if (pagViewBottom == null) {
                break missingId;
            }
            id = R.id.rv_send_target;
            RecyclerView rvSendTarget = ViewBindings.findChildViewById(rootView, id);
            if (rvSendTarget == null) {
                break missingId;
            }
            id = R.id.tv_chat_bubble_content;
            TextView tvChatBubbleContent = ViewBindings.findChildViewById(rootView, id);
            if (tvChatBubbleContent == null) {
                break missingId;
            }
            id = R.id.tv_chat_bubble_nickname;
            TextView tvChatBubbleNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvChatBubbleNickname == null) {
                break missingId;
            }
            id = R.id.tv_gift_tray_nickname;
            TextView tvGiftTrayNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftTrayNickname == null) {
                break missingId;
            }
            id = R.id.tv_nickname_color_first;
            TextView tvNicknameColorFirst = ViewBindings.findChildViewById(rootView, id);
            if (tvNicknameColorFirst == null) {
                break missingId;
            }
            id = R.id.tv_nickname_color_second;
            TextView tvNicknameColorSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvNicknameColorSecond == null) {
                break missingId;
            }
            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }
            id = R.id.tv_profile_nickname;
            TextView tvProfileNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvProfileNickname == null) {
                break missingId;
            }
            id = R.id.tv_rights_desc;
            TextView tvRightsDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvRightsDesc == null) {
                break missingId;
            }
            // This is the last lookup. Once it succeeds, every local above is non-null and the
            // constructor below can run.
            id = R.id.tv_rights_name;
            TextView tvRightsName = ViewBindings.findChildViewById(rootView, id);
            if (tvRightsName == null) {
                break missingId;
            }
            // Arguments are positional and must stay in the constructor's order. The cast assumes
            // the layout root is a ConstraintLayout and throws ClassCastException otherwise.
            return new DialogPartySendSuitBinding((ConstraintLayout) rootView, bannerRights, bannerSuit, clChatBubble, clContent, clContentGiftTray, clContentGiveaway, clContentProfile, clEntranceEffect, clNicknameColor, clSend, ivContentBackground, ivContentGiftTray, ivContentGiftTrayThumbnail, ivContentProfileAvatar, ivContentProfileCard, ivEntranceEffectFloat, ivNext, ivPrevious, pagViewBottom, rvSendTarget, tvChatBubbleContent, tvChatBubbleNickname, tvGiftTrayNickname, tvNicknameColorFirst, tvNicknameColorSecond, tvPrice, tvProfileNickname, tvRightsDesc, tvRightsName);
        }
        // Reached only through a break, with id holding the failed id. getResourceName gives a
        // name such as package:id/tv_price for the message.
        String name = rootView.getResources().getResourceName(id);
        // Callers that want to handle a missing view must catch NullPointerException, the type
        // thrown here.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
