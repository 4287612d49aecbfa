/*
 * Binds a gift item layout: an icon, a title, a count, a price row and a pie view, held as final
 * fields for a caller to fill. inflate builds the layout and hands its root to bind. bind looks up
 * the five children in a fixed order and fails on the first one missing. asConstraintLayout
 * returns the same root as getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/**
 * A boost gift item: icon, count, price row and the progress pie.
 */
public final class BoostGiftItemLayoutBinding implements ViewBinding {

    /**
     * The item's top view. getRoot and asConstraintLayout both return this one object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView countView;

    @NonNull
    public final ImageView ivGiftIcon;

    /**
     * Typed as LinearLayout, giving callers the row container rather than a single text.
     */
    @NonNull
    public final LinearLayout llPrice;

    /**
     * Bound as a plain View, so any view class is allowed for this id.
     */
    @NonNull
    public final View pie;

    @NonNull
    public final TextView titleView;

    /**
     * Order of arguments matters because two of them are TextViews; swapping countView and
     * titleView would still compile.
     */
    public BoostGiftItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countView, @NonNull ImageView ivGiftIcon, @NonNull LinearLayout llPrice, @NonNull View pie, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.countView = countView;
        this.ivGiftIcon = ivGiftIcon;
        this.llPrice = llPrice;
        this.pie = pie;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BoostGiftItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent, so the item is left detached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BoostGiftItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the item's own root while the parent still shapes its layout
        // params. When attachToParent is true, addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.boost_gift_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static BoostGiftItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked first, so if several children are missing the message names count_view.
            id = R.id.count_view;
            TextView countView = ViewBindings.findChildViewById(rootView, id);
            if (countView == null) {
                break missingId;
            }
            id = R.id.iv_gift_icon;
            ImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftIcon == null) {
                break missingId;
            }
            id = R.id.ll_price;
            LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
            if (llPrice == null) {
                break missingId;
            }
            id = R.id.pie;
            View pie = ViewBindings.findChildViewById(rootView, id);
            if (pie == null) {
                break missingId;
            }
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // Requires a ConstraintLayout root, or this cast throws ClassCastException.
            return new BoostGiftItemLayoutBinding((ConstraintLayout) rootView, countView, ivGiftIcon, llPrice, pie, titleView);
        }
        // Only reached by a break, with id set to the first child that was not found.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /** The row's root, as the adapter styles it. */
    public ConstraintLayout asConstraintLayout() {
        // Same object as getRoot, with no new view or cast.
        return getRoot();
    }
}
