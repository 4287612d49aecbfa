/*
 * Binds a ConstraintLayout root that holds an ImageView and a TextView. bind and bindAlternate
 * look up different id pairs and record variants 4 and 5, so one class serves two layouts whose
 * children have the same shape. If a child is missing, a NullPointerException names its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout constraintRoot;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;
    // Identifies the layout this binding was created for
    public final int variant;

    public static ImageTextBinding bind(@NonNull View view) {
        // Id of the last looked-up view, reported if it is missing
        int i = 2131363249;
        // The text view is searched only after the image is found. i is moved to the text id
        // first, so the message names whichever lookup failed.
        ImageView imageView = (ImageView) util.ViewFinder.findChildView(2131363249, view);
        if (imageView != null) {
            i = 2131365525;
            TextView textView = (TextView) util.ViewFinder.findChildView(2131365525, view);
            if (textView != null) {
                // The root is cast only here, after both children are found, so a root of another
                // class fails with ClassCastException at this point rather than up front.
                return new ImageTextBinding((ConstraintLayout) view, imageView, textView, 4);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ImageTextBinding bindAlternate(@NonNull View view) {
        // A second id pair, distinct from the one bind uses, for the other layout; the failure
        // message follows the same rule.
        int i = 2131363547;
        ImageView imageView = (ImageView) util.ViewFinder.findChildView(2131363547, view);
        if (imageView != null) {
            i = 2131365952;
            TextView textView = (TextView) util.ViewFinder.findChildView(2131365952, view);
            if (textView != null) {
                return new ImageTextBinding((ConstraintLayout) view, imageView, textView, 5);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public ImageTextBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView, int i) {
        this.variant = i;
        this.constraintRoot = constraintLayout;
        this.iconImage = imageView;
        this.titleText = textView;
    }

    /**
     * Returns the same object as getRoot.
     */
    public final ConstraintLayout getConstraintRoot() {
        return constraintRoot;
    }

    @Override // ViewBinding
    @NonNull
    public final View getRoot() {
        // The switch has only a default branch, so variants 4 and 5 both return constraintRoot.
        switch (this.variant) {
            default:
                return this.constraintRoot;
        }
    }
}
