/*
 * One binding class serves two ConstraintLayout-based roots: a RoomCardMiniAvatarView (variant 0)
 * and a RedPacketEntryView (variant 1). The four fields are shared, so avatarView and rippleView
 * hold image or ripple views in variant 0 and text views in variant 1. The getters cast them back
 * for the variant they serve. bind and bindRedPacket both produce variant 1, and getRoot casts
 * root according to variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.party.redpacket.RedPacketEntryView;
import com.sylabex.party.roomcard.RoomCardMiniAvatarView;
import com.sylabex.party.view.RippleView2;
import androidx.viewbinding.ViewBindings;

public final class RedPacketEntryBinding implements ViewBinding {

    /**
     * Declared as a ConstraintLayout and filled from both constructors' root types, so each of
     * those types is a ConstraintLayout subclass.
     */
    public final ConstraintLayout root;
    public final int variant;

    public final View avatarView;

    public final ImageView iconImage;

    public final View rippleView;

    public RedPacketEntryBinding(@NonNull RoomCardMiniAvatarView root,
                                 @NonNull LitCornerImageView avatarView,
                                 @NonNull ImageView iconImage,
                                 @NonNull RippleView2 rippleView) {
        this.variant = 0;
        this.root = root;
        this.avatarView = avatarView;
        this.iconImage = iconImage;
        this.rippleView = rippleView;
    }

    public RedPacketEntryBinding(@NonNull RedPacketEntryView root,
                                 @NonNull ImageView iconImage,
                                 @NonNull TextView avatarView,
                                 @NonNull TextView rippleView) {
        this.variant = 1;
        this.root = root;
        this.iconImage = iconImage;
        this.avatarView = avatarView;
        this.rippleView = rippleView;
    }

    /**
     * root must be a RedPacketEntryView. That cast runs only after the image and both texts are
     * found, in that order, and a miss throws NullPointerException with the first missing id.
     */
    public static RedPacketEntryBinding bind(@NonNull View root) {
        int id;
        missingId:
        {
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(root, 2131363547);
            if (iconImage != null) {
                TextView avatarView = (TextView) ViewBindings.findChildViewById(root, 2131365771);
                if (avatarView != null) {
                    TextView rippleView = (TextView) ViewBindings.findChildViewById(root, 2131365967);
                    if (rippleView != null) {
                        return new RedPacketEntryBinding((RedPacketEntryView) root, iconImage, avatarView, rippleView);
                    }
                    id = 2131365967;
                } else {
                    id = 2131365771;
                }
            } else {
                id = 2131363547;
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Both branches return the same object; the casts only reflect which type each variant
        // stored. Any variant other than 0 is treated as 1.
        switch (variant) {
            case 1:
            default:
                return (RedPacketEntryView) root;
            case 0:
                return (RoomCardMiniAvatarView) root;
        }
    }

    /** The function bar's red packet entry: the same binding as bind. */
    public static RedPacketEntryBinding bindRedPacket(View root) {
        return bind(root);
    }

    // The room card's mini seat (variant 0) under the names RoomCardMiniAvatarView reads.
    public LitCornerImageView getIvAvatar() {
        return (LitCornerImageView) avatarView;
    }

    public ImageView getIvEmptyAvatar() {
        return (ImageView) iconImage;
    }

    /** The red packet entry's countdown label (variant 1 keeps it in avatarView). */
    public TextView getTvCountDown() {
        // Not stored: each call searches under getRoot() with findViewById, so it returns null
        // when the root has no view with this id.
        return getRoot().findViewById(com.sylabex.ofo.R.id.id_0f8b);
    }
}
