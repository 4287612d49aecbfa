/*
 * Binds a gift list item, a FrameLayout root, to its seven children: icon, name, price row, corner
 * mark, lock mask, member badge and member frame. inflate creates the tree, and bind resolves each
 * child in a fixed order, stopping at the first absent id and throwing with its resource name. The
 * member badge is not kept as a raw view but wrapped in its own ItemAvatarBinding, so callers
 * reach it through footerView.getRoot() or asFrameLayout().
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/**
 * A gift item of the gift lists: icon, name, price row, corner mark, lock mask, and the member badge with its frame. The fields keep the names the gift adapter reads.
 */
public final class ItemGiftAvatarBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final LinearLayout contentView;

    @NonNull
    public final ImageView nameView;

    @NonNull
    public final ImageView iconView;

    /**
     * Wraps the view found under gift_member_badge; its root is that same child view, cast to
     * FrameLayout.
     */
    @NonNull
    public final ItemAvatarBinding footerView;

    @NonNull
    public final FrameLayout listView;

    public ItemGiftAvatarBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatarView, @NonNull TextView titleView, @NonNull LinearLayout contentView, @NonNull ImageView nameView, @NonNull ImageView iconView, @NonNull ItemAvatarBinding footerView, @NonNull FrameLayout listView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.contentView = contentView;
        this.nameView = nameView;
        this.iconView = iconView;
        this.footerView = footerView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /** The item's root frame, under the name the gift adapter reads. */
    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ItemGiftAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGiftAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the item itself. A true attachToParent then
        // adds the item to parent, which must be non-null in that case.
        View root = inflater.inflate(R.layout.item_gift_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static ItemGiftAvatarBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run icon, name, price row, corner, lock mask, badge, frame. If both the corner
        // and the lock mask were absent, only gift_corner would be reported, because the checks
        // stop there.
        missingId: {
            id = R.id.gift_icon;
            ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }
            id = R.id.gift_name;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.gift_price_row;
            LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.gift_corner;
            ImageView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }
            id = R.id.gift_mask_lock;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.gift_member_badge;
            View footerViewView = ViewBindings.findChildViewById(rootView, id);
            if (footerViewView == null) {
                break missingId;
            }
            // Wrapping happens before the frame lookup. A badge that is not a FrameLayout
            // therefore fails with a ClassCastException, even when gift_member_frame is also
            // absent.
            ItemAvatarBinding footerView = ItemAvatarBinding.bind(footerViewView);
            id = R.id.gift_member_frame;
            FrameLayout listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }
            // The root cast requires the layout's top element to be a FrameLayout; any other type
            // throws ClassCastException here rather than the missing-view error.
            return new ItemGiftAvatarBinding((FrameLayout) rootView, avatarView, titleView, contentView, nameView, iconView, footerView, listView);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
