/*
 * Binds a row layout made of a ConstraintLayout root, an icon and two texts, and records the
 * layout kind in variant. Three constructors accept the same four views with the types in
 * different orders. The two that take an int copy variant from the caller, and the one without an
 * int sets 0. bind looks up the three children by id and, only when all three exist, uses the
 * (TextView, ImageView, TextView) form with variant 9.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import util.ViewFinder;

public final class TitleIconItemBinding implements ViewBinding {
    public final int variant;
    public final ImageView iconView;
    public final ConstraintLayout rootView;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * The overloads differ only in where the ImageView sits among the children. The argument types
     * a caller passes decide which constructor runs and which field each view lands in.
     */
    public TitleIconItemBinding(
            ConstraintLayout rootView,
            ImageView iconView,
            TextView titleText,
            TextView subtitleText,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public TitleIconItemBinding(
            ConstraintLayout rootView,
            TextView titleText,
            TextView subtitleText,
            ImageView iconView) {
        this.variant = 0;
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
    }

    public TitleIconItemBinding(
            ConstraintLayout rootView,
            TextView titleText,
            ImageView iconView,
            TextView subtitleText,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
    }

    /**
     * Lookups run in a fixed order: titleText, then levelText, then sexText, and each runs only if
     * the one before it was found. For example, if titleText is present but levelText is absent,
     * id becomes levelText's resource, sexText is never looked up, and the exception names
     * levelText's resource.
     */
    public static TitleIconItemBinding bind(View rootView) {
        // Starts unassigned; every failing branch sets it before the throw, as Java's
        // definite-assignment rule requires.
        int id;
        TextView titleText;
        titleText = (TextView) ViewFinder.findChildView(2131362207, rootView);
        if (titleText != null) {
            ImageView levelText = (ImageView) ViewFinder.findChildView(2131363646, rootView);
            if (levelText != null) {
                TextView sexText = (TextView) ViewFinder.findChildView(2131365791, rootView);
                if (sexText != null) {
                    // Under these names, the ImageView in levelText becomes iconView and sexText
                    // becomes subtitleText, which getTvRoyal returns.
                    return new TitleIconItemBinding((ConstraintLayout) rootView, titleText, levelText, sexText, 9);
                }
                id = 2131365791;
            } else {
                id = 2131363646;
            }
        } else {
            id = 2131362207;
        }
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    public final ConstraintLayout getRootConstraintLayout() {
        return rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    // A room mode row (variant 9): the mode's name and, for modes needing royal status, the royal
    // tag shown in its place.
    public TextView getTv() {
        return titleText;
    }

    public TextView getTvRoyal() {
        return subtitleText;
    }
}
