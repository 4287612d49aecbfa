/*
 * Binds a ConstraintLayout holding a title and a subtitle TextView; bind looks up both in the
 * given view and throws a NullPointerException naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import util.ViewFinder;

public final class TwoTextBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout root;
    public final TextView subtitleView;
    public final TextView titleView;

    public TwoTextBinding(ConstraintLayout root, TextView titleView, TextView subtitleView, int variant) {
        this.variant = variant;
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public final ConstraintLayout getRootLayout() {
        return root;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static TwoTextBinding bind(View view) {
        // i tracks the ID under test, so the exception names whichever view was missing first.
        int i = 2131362591;
        TextView titleView = (TextView) ViewFinder.find(2131362591, view);
        if (titleView != null) {
            i = 2131364387;
            TextView textView2 = (TextView) ViewFinder.find(2131364387, view);
            if (textView2 != null) {
                // The root is cast to ConstraintLayout as it is stored, so any other root class
                // throws ClassCastException; bind always records variant 0.
                return new TwoTextBinding((ConstraintLayout) view, titleView, textView2, 0);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
