/*
 * Holds a small row under a ConstraintLayout: an icon, a second image or text, and a label, with
 * kind recording which constructor or lookup produced it. The three constructors differ in which
 * optional view stays null. The four-argument form sets kind 0 and leaves actionView null, the
 * chat-notice form leaves badgeView null, and the last form keeps both images. bind is the lookup
 * path and always yields kind 1, the shape the tab getters at the end read.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextPairBinding implements ViewBinding {
    /**
     * Set to 0 by the four-argument constructor, to 1 by bind, or to the caller's value; getRoot
     * ignores it, so it changes nothing inside this class.
     */
    public final int kind;
    @NonNull
    public final ConstraintLayout root;

    public final ImageView iconView;

    /**
     * Null for the chat-notice rows, so callers must check for null or kind before using it.
     */
    public final ImageView badgeView;

    public final TextView labelView;

    /** The second text of the chat-notice rows (their action or jump text); null for the others. */
    public final TextView actionView;

    public ImageTextPairBinding(@NonNull ConstraintLayout root, @NonNull TextView labelView, @NonNull ImageView iconView, @NonNull ImageView badgeView) {
        this.kind = 0;
        this.root = root;
        this.labelView = labelView;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.actionView = null;
    }

    /** The chat-notice rows: an icon, a text and an action text. */
    public ImageTextPairBinding(@NonNull ConstraintLayout root, @NonNull ImageView iconView, @NonNull TextView labelView, @NonNull TextView actionView, int kind) {
        this.kind = kind;
        this.root = root;
        this.iconView = iconView;
        this.badgeView = null;
        this.labelView = labelView;
        this.actionView = actionView;
    }
    public ImageTextPairBinding(@NonNull ConstraintLayout root, @NonNull ImageView iconView, @NonNull ImageView badgeView, @NonNull TextView labelView, int kind) {
        this.kind = kind;
        this.root = root;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.labelView = labelView;
        this.actionView = null;
    }

    @NonNull
    public static ImageTextPairBinding bind(@NonNull View rootView) {
        int id;
        // Icon, badge and label are looked up in that order; the first missing one sets id and
        // leaves the block, and its resource name goes into the NullPointerException below.
        missingId:
        {
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, 2131365326);
            if (iconView != null) {
                ImageView badgeView = (ImageView) ViewBindings.findChildViewById(rootView, 2131365485);
                if (badgeView != null) {
                    TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, 2131365590);
                    if (labelView != null) {
                        return new ImageTextPairBinding((ConstraintLayout) rootView, iconView, badgeView, labelView, 1);
                    }

                    id = 2131365590;
                    break missingId;
                }

                id = 2131365485;
                break missingId;
            }

            id = 2131365326;
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Every kind takes the single default branch, so kind has no effect on the returned root.
        switch (kind) {
            default:
                return root;
        }
    }

    // The gift panel's tab (kind 1, built by bind) under the names PartyGiftDialog reads.
    public ImageView getSortIcon() {
        return iconView;
    }

    public TextView getTvTabName() {
        return labelView;
    }

    public ConstraintLayout getTabContainer() {
        return root;
    }
}
