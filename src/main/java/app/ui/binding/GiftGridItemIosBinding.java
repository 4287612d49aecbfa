/*
 * Binds one gift grid cell whose root is a LinearLayout, giving typed access to its eight named
 * children. The inflate overloads build R.layout.party_gift_grid_item_ios and pass the root to
 * bind. bind looks up each child in order and throws on the first missing id. One child,
 * ll_category_gift, gets no view type: bind wraps the view it found in a small ViewBinding, and
 * callers reach that view through getRoot.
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
 * A gift in the gift grid: icon, title, price row, corner mark, lock mask, and the category and member badges.
 */
public final class GiftGridItemIosBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flItemGiftRoot;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleTextView;

    /**
     * Looked up as a LinearLayout; the field's type, not its name, decides which class the layout
     * must use for this id, and any other class fails the cast in bind.
     */
    @NonNull
    public final LinearLayout avatarConstraintLayout;

    @NonNull
    public final ImageView ivCorner;

    @NonNull
    public final ImageView ivMaskLock;

    /**
     * Holds a ViewBinding rather than a view; its getRoot returns the view bind found under
     * ll_category_gift, and it offers no typed children of its own.
     */
    @NonNull
    public final ViewBinding llCategoryGift;

    @NonNull
    public final FrameLayout flMemberInfo;

    public GiftGridItemIosBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flItemGiftRoot, @NonNull ImageView icon, @NonNull TextView titleTextView, @NonNull LinearLayout avatarConstraintLayout, @NonNull ImageView ivCorner, @NonNull ImageView ivMaskLock, @NonNull ViewBinding llCategoryGift, @NonNull FrameLayout flMemberInfo) {
        this.rootView = rootView;
        this.flItemGiftRoot = flItemGiftRoot;
        this.icon = icon;
        this.titleTextView = titleTextView;
        this.avatarConstraintLayout = avatarConstraintLayout;
        this.ivCorner = ivCorner;
        this.ivMaskLock = ivMaskLock;
        this.llCategoryGift = llCategoryGift;
        this.flMemberInfo = flMemberInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftGridItemIosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftGridItemIosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is off so that inflate returns the cell's root, which bind casts to
        // LinearLayout, rather than parent.
        View root = inflater.inflate(R.layout.party_gift_grid_item_ios, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static GiftGridItemIosBinding bind(@NonNull View rootView) {
        // Set before each lookup, so the throw at the end names whichever id was missing.
        int id;
        missingId: {
            id = R.id.fl_item_gift_root;
            FrameLayout flItemGiftRoot = ViewBindings.findChildViewById(rootView, id);
            if (flItemGiftRoot == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }
            id = R.id.avatar_constraint_layout;
            LinearLayout avatarConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (avatarConstraintLayout == null) {
                break missingId;
            }
            id = R.id.iv_corner;
            ImageView ivCorner = ViewBindings.findChildViewById(rootView, id);
            if (ivCorner == null) {
                break missingId;
            }
            id = R.id.iv_mask_lock;
            ImageView ivMaskLock = ViewBindings.findChildViewById(rootView, id);
            if (ivMaskLock == null) {
                break missingId;
            }
            id = R.id.ll_category_gift;
            // Fetched as plain View because only the wrapper below uses it, so no narrower cast
            // can fail here.
            View llCategoryGiftView = ViewBindings.findChildViewById(rootView, id);
            if (llCategoryGiftView == null) {
                break missingId;
            }
            // ViewBinding's single abstract method is getRoot, so a lambda can implement it. It is
            // built only after the null check, so its getRoot never returns null, and the captured
            // variable is effectively final, as Java requires.
            ViewBinding llCategoryGift = () -> llCategoryGiftView;
            id = R.id.fl_member_info;
            FrameLayout flMemberInfo = ViewBindings.findChildViewById(rootView, id);
            if (flMemberInfo == null) {
                break missingId;
            }
            // The cast requires a LinearLayout root; any other root class throws
            // ClassCastException even when all eight children were found.
            return new GiftGridItemIosBinding((LinearLayout) rootView, flItemGiftRoot, icon, titleTextView, avatarConstraintLayout, ivCorner, ivMaskLock, llCategoryGift, flMemberInfo);
        }
        // Reached only through a break; getResourceName expands the id into its full name for the
        // message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
