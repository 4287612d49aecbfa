/*
 * Binds a ConstraintLayout row with a title TextView, keeping its root, its title and a variant
 * number. Three constructors take the same five views in different parameter orders, and the order
 * used fixes the variant at 0, 1 or 2. The static inflate builds variant 0 from a freshly inflated
 * layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import util.ViewFinder;

public final class ItemTextPairBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout root;
    public final TextView titleView;

    /**
     * The order (root, layout, image, title, text) marks variant 2; only the first layout and the
     * first TextView are kept.
     */
    public ItemTextPairBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, TextView textView, TextView textView2) {
        this.variant = 2;
        this.root = constraintLayout;
        this.titleView = textView;
    }

    public final ConstraintLayout getRootLayout() {
        return this.root;
    }

    public ItemTextPairBinding(ConstraintLayout constraintLayout, ImageView imageView, ConstraintLayout constraintLayout2, TextView textView, TextView textView2) {
        this.variant = 1;
        this.root = constraintLayout;
        this.titleView = textView;
    }

    /**
     * The order (root, title, image, layout, text) marks variant 0, the form that inflate
     * produces.
     */
    public ItemTextPairBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, ConstraintLayout constraintLayout2, TextView textView2) {
        this.variant = 0;
        this.root = constraintLayout;
        this.titleView = textView;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /** The empty view's find-friend entry (inflate's first text). */
    public TextView getFindNewFriend() {
        return (TextView) root.findViewById(com.sylabex.ofo.R.id.id_0462);
    }

    public static ItemTextPairBinding inflate(LayoutInflater layoutInflater) {
        // A null parent with attachToRoot false gives a detached view with no parent layout params
        // applied.
        View inflate = layoutInflater.inflate(2131559369, null, false);
        // i is set before each lookup, so when a check fails it still names the missing view in
        // the exception.
        int i = 2131362914;
        TextView textView = (TextView) ViewFinder.find(2131362914, inflate);
        if (textView != null) {
            i = 2131363378;
            ImageView imageView = (ImageView) ViewFinder.find(2131363378, inflate);
            if (imageView != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                i = 2131364839;
                TextView textView2 = (TextView) ViewFinder.find(2131364839, inflate);
                if (textView2 != null) {
                    // The inflated root fills both ConstraintLayout parameters.
                    return new ItemTextPairBinding(constraintLayout, textView, imageView, constraintLayout, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
