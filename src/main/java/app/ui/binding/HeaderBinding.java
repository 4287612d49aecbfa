/*
 * Binds a header layout's eight views: three ConstraintLayout panels, two ImageViews and three
 * TextViews. bind and bindVariant walk the same ids in the same order with
 * ViewBindings.findChildViewById and differ only in the variant number they store, 0 or 1. The
 * first id that finds no view stops the walk and is named in a NullPointerException, so any
 * binding either factory returns has every view field non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.R;
import androidx.viewbinding.ViewBindings;

public final class HeaderBinding implements ViewBinding {
    /**
     * Set only through the constructor: bind passes 0 and bindVariant passes 1.
     */
    public final int variant;

    public final ConstraintLayout rootView;

    public final ConstraintLayout topPanel;

    public final ConstraintLayout contentPanel;

    public final ImageView badgeIcon;
    public final ImageView icon;

    public final ConstraintLayout bottomPanel;

    public final TextView caption;
    public final TextView subtitle;

    /**
     * Arguments follow the lookup order used in bind, not the field declaration order; title is
     * assigned here even though its field is declared below the constructor, which Java allows.
     */
    public HeaderBinding(ConstraintLayout rootView, ConstraintLayout topPanel, ImageView icon,
            TextView title, ConstraintLayout contentPanel, ConstraintLayout bottomPanel,
            ImageView badgeIcon, TextView subtitle, TextView caption, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.topPanel = topPanel;
        this.icon = icon;
        this.title = title;
        this.contentPanel = contentPanel;
        this.bottomPanel = bottomPanel;
        this.badgeIcon = badgeIcon;
        this.subtitle = subtitle;
        this.caption = caption;
    }

    public final TextView title;

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static HeaderBinding bind(View rootView) {
        // Holds the id of the lookup in progress so that, after a break, the throw below can name
        // the view that was missing.
        int id;
        // Each failed lookup breaks out of this labeled block and skips the return; the code after
        // the block runs only through such a break.
        missingId: {
            id = R.id.top_panel;
            // findChildViewById searches below the root and returns null when no view has the id;
            // the cast passes that null through to the check below.
            ConstraintLayout topPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }

            // Order decides the error: if both icon and title are absent, icon is reported because
            // it is checked first.
            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.content_panel;
            ConstraintLayout contentPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) {
                break missingId;
            }

            id = R.id.bottom_panel;
            ConstraintLayout bottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = R.id.badge_icon;
            ImageView badgeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.caption;
            TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            // The root cast needs a ConstraintLayout; a root of another type passes every lookup
            // and then throws ClassCastException here.
            return new HeaderBinding((ConstraintLayout) rootView, topPanel, icon, title,
                    contentPanel, bottomPanel, badgeIcon, subtitle, caption, 0);
        }
        // getResourceName yields the full package:type/entry name, so a missing caption produces
        // "Missing required view with ID: <package>:id/caption".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The same walk and error handling as bind; keep the two in step, since the only difference is
     * the variant value passed to the constructor.
     */
    public static HeaderBinding bindVariant(View rootView) {
        int id;
        missingId: {
            id = R.id.top_panel;
            ConstraintLayout topPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.content_panel;
            ConstraintLayout contentPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) {
                break missingId;
            }

            id = R.id.bottom_panel;
            ConstraintLayout bottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = R.id.badge_icon;
            ImageView badgeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.caption;
            TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            // Variant 1 marks a binding built by bindVariant.
            return new HeaderBinding((ConstraintLayout) rootView, topPanel, icon, title,
                    contentPanel, bottomPanel, badgeIcon, subtitle, caption, 1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
