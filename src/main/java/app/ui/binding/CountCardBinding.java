/*
 * Binds a card layout's children to typed fields. bind looks up each required child under a given
 * root by resource id, in a fixed order. It builds the binding, with the root cast to
 * ConstraintLayout, only when every lookup succeeds. Four of the children are checked for presence
 * but not kept in fields. The first missing child ends the search and is reported by resource name
 * in a NullPointerException; getRoot hands back the root the binding was built from.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.party.gift.CountTextView;

import util.ViewFinder;

public final class CountCardBinding
implements androidx.viewbinding.ViewBinding {
    public final ImageView arrowView;
    public final ConstraintLayout contentLayout;
    public final CountTextView countView;
    public final TextView descView;
    public final View dividerView;
    public final View footerView;
    public final ImageView iconView;
    public final TextView priceView;
    public final ConstraintLayout rootLayout;
    public final TextView subtitleView;
    public final TextView timeView;
    public final TextView titleView;

    @Override
    public final View getRoot() {
        // The root is the view passed to bind, not any of the looked-up children.
        return this.rootLayout;
    }

    /**
     * Stores the views exactly as given; bind is the path that checks none of them is null before
     * calling this.
     */
    public CountCardBinding(ConstraintLayout rootLayout, TextView titleView, ConstraintLayout contentLayout, ImageView iconView, CountTextView countView, TextView subtitleView, View dividerView, ImageView arrowView, TextView priceView, TextView timeView, TextView descView, View footerView) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.countView = countView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
        this.arrowView = arrowView;
        this.priceView = priceView;
        this.timeView = timeView;
        this.descView = descView;
        this.footerView = footerView;
    }

    /**
     * Each lookup is nested inside the success of the one before, so the checks run strictly in
     * order and stop at the first child that comes back null. Every found child is cast to its
     * field type, so a child with the id but another class throws ClassCastException.
     */
    public static CountCardBinding bind(View view) {
        // id is overwritten just before each lookup, so when the chain breaks it still holds the
        // id that failed. For example, if the title and the unkept ConstraintLayout are found but
        // the content layout is not, id holds the third id and that is what gets reported.
        int id = 2131362310;
        TextView titleView = (TextView) ViewFinder.findChildViewById(2131362310, view);
        if (titleView != null) {
            id = 2131362356;
            // Required child that the binding does not keep a reference to.
            if ((ConstraintLayout) ViewFinder.findChildViewById(2131362356, view) != null) {
                id = 2131362432;
                ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(2131362432, view);
                if (contentLayout != null) {
                    id = 2131362517;
                    ImageView iconView = (ImageView) ViewFinder.findChildViewById(2131362517, view);
                    if (iconView != null) {
                        id = 2131362591;
                        CountTextView countView = (CountTextView) ViewFinder.findChildViewById(2131362591, view);
                        if (countView != null) {
                            id = 2131362743;
                            TextView subtitleView = (TextView) ViewFinder.findChildViewById(2131362743, view);
                            if (subtitleView != null) {
                                id = 2131362756;
                                View dividerView = ViewFinder.findChildViewById(2131362756, view);
                                if (dividerView != null) {
                                    id = 2131363444;
                                    // Checked for presence only, like the unkept ConstraintLayout
                                    // above; no field keeps this ImageView.
                                    if ((ImageView) ViewFinder.findChildViewById(2131363444, view) != null) {
                                        id = 2131363528;
                                        ImageView arrowView = (ImageView) ViewFinder.findChildViewById(2131363528, view);
                                        if (arrowView != null) {
                                            id = 2131363975;
                                            // Another presence-only check, for a LinearLayout
                                            // child.
                                            if ((LinearLayout) ViewFinder.findChildViewById(2131363975, view) != null) {
                                                id = 2131365804;
                                                TextView priceView = (TextView) ViewFinder.findChildViewById(2131365804, view);
                                                if (priceView != null) {
                                                    id = 2131365855;
                                                    TextView timeView = (TextView) ViewFinder.findChildViewById(2131365855, view);
                                                    if (timeView != null) {
                                                        id = 2131366026;
                                                        // Presence-only check for a TextView child.
                                                        if ((TextView) ViewFinder.findChildViewById(2131366026, view) != null) {
                                                            id = 2131366144;
                                                            TextView descView = (TextView) ViewFinder.findChildViewById(2131366144, view);
                                                            if (descView != null) {
                                                                id = 2131366284;
                                                                View footerView = ViewFinder.findChildViewById(2131366284, view);
                                                                if (footerView != null) {
                                                                    // Reached only after all fifteen lookups succeed;
                                                                    // the root itself must be a ConstraintLayout or this
                                                                    // cast throws ClassCastException.
                                                                    return new CountCardBinding((ConstraintLayout) view, titleView, contentLayout, iconView, countView, subtitleView, dividerView, arrowView, priceView, timeView, descView, footerView);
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
        // getResourceName turns the failing id into its full resource name, so the message names
        // the missing child. If the id is unknown to these Resources it throws
        // Resources.NotFoundException instead.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
