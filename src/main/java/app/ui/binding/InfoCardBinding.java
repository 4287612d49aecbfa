/*
 * Binds a card with an icon, a corner image badge and title, subtitle and value texts under a
 * ConstraintLayout root. bind looks the five children up by id in a fixed order under an existing
 * root and throws NullPointerException on the first one missing. When every lookup succeeds, bind
 * builds the binding through the first constructor, so the result has variant 1. The second
 * constructor takes the badge before the icon plus an explicit variant. getRootLayout and getRoot
 * return the same root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdator.app.widget.corner.LitCornerImageView;
import androidx.viewbinding.ViewBindings;

public final class InfoCardBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    /**
     * Set to 1 by the six-view constructor and to the caller's value by the seven-argument one.
     */
    public final int variant;

    public final ImageView icon;

    public final LitCornerImageView badgeImage;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView valueText;

    public InfoCardBinding(@NonNull ConstraintLayout rootLayout,
                           @NonNull ImageView icon,
                           @NonNull TextView titleText,
                           @NonNull LitCornerImageView badgeImage,
                           @NonNull TextView subtitleText,
                           @NonNull TextView valueText) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.titleText = titleText;
        this.badgeImage = badgeImage;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    /**
     * This overload puts badgeImage ahead of icon; the trailing int both keeps its signature
     * distinct and sets variant.
     */
    public InfoCardBinding(@NonNull ConstraintLayout rootLayout,
                           @NonNull LitCornerImageView badgeImage,
                           @NonNull ImageView icon,
                           @NonNull TextView titleText,
                           @NonNull TextView subtitleText,
                           @NonNull TextView valueText,
                           int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.badgeImage = badgeImage;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    /**
     * root must be a ConstraintLayout. The cast runs only after all five lookups succeed, so a
     * root of another type throws ClassCastException instead of the missing-view error.
     */
    public static InfoCardBinding bind(@NonNull View root) {
        int id;
        missingId:
        {
            ImageView icon = (ImageView) ViewBindings.findChildViewById(root, 2131362027);
            if (icon != null) {
                TextView titleText = (TextView) ViewBindings.findChildViewById(root, 2131362564);
                if (titleText != null) {
                    LitCornerImageView badgeImage = (LitCornerImageView) ViewBindings.findChildViewById(root, 2131362610);
                    if (badgeImage != null) {
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, 2131364497);
                        if (subtitleText != null) {
                            TextView valueText = (TextView) ViewBindings.findChildViewById(root, 2131365500);
                            if (valueText != null) {
                                return new InfoCardBinding((ConstraintLayout) root, icon, titleText, badgeImage, subtitleText, valueText);
                            }
                            id = 2131365500;
                        } else {
                            id = 2131364497;
                        }
                    } else {
                        id = 2131362610;
                    }
                } else {
                    id = 2131362564;
                }
            } else {
                id = 2131362027;
            }
        }
        // id is the first missing view in the order icon, title, badge, subtitle, value. For
        // example, if icon and title are found but the badge is not, the badge's id is reported
        // even when later views are also missing.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
