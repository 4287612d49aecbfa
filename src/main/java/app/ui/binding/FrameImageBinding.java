/*
 * Binds a ConstraintLayout root that holds a FrameLayout, an AppCompatImageView and an
 * AppCompatTextView, each found by a fixed resource id. bind and bindAlternate run the same
 * lookups in the same order and differ only in the variant they store, 0 or 1. If a child is
 * missing, either method ends with a NullPointerException that names that child's resource. The
 * root view serves as both rootLayout and contentLayout, and getRoot hands back rootLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FrameImageBinding implements ViewBinding {

    /**
     * The root passed to bind, stored a second time under this name; it is the same object as
     * rootLayout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView textView;
    // Identifies the layout this binding was created for
    public final int variant;

    public static FrameImageBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any child is searched.
        ConstraintLayout layout = (ConstraintLayout) view;
        // Id of the last looked-up view, reported if it is missing
        int id2 = 2131362954;
        // The lookups are nested: frame, then image, then text. id2 is reassigned just before each
        // one, so if the frame is present but the image is not, id2 already holds 2131363605 and
        // the exception names that resource rather than the frame's.
        FrameLayout frameLayout = (FrameLayout) util.ViewFinder.findChildView(2131362954, view);
        if (frameLayout != null) {
            id2 = 2131363605;
            AppCompatImageView imageView = (AppCompatImageView) util.ViewFinder.findChildView(2131363605, view);
            if (imageView != null) {
                id2 = 2131365767;
                AppCompatTextView textView = (AppCompatTextView) util.ViewFinder.findChildView(2131365767, view);
                if (textView != null) {
                    // The same root is passed twice, so rootLayout and contentLayout end up as one
                    // object.
                    return new FrameImageBinding(layout, layout, frameLayout, imageView, textView, 0);
                }
            }
        }
        // Reached only when one of the three lookups returned null. getResourceName turns the
        // saved int id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id2)));
    }

    /**
     * Uses the same ids and lookup order as bind; only the stored variant, 1, tells the two
     * results apart.
     */
    public static FrameImageBinding bindAlternate(@NonNull View view) {
        ConstraintLayout layout = (ConstraintLayout) view;
        int id2 = 2131362954;
        FrameLayout frameLayout = (FrameLayout) util.ViewFinder.findChildView(2131362954, view);
        if (frameLayout != null) {
            id2 = 2131363605;
            AppCompatImageView imageView = (AppCompatImageView) util.ViewFinder.findChildView(2131363605, view);
            if (imageView != null) {
                id2 = 2131365767;
                AppCompatTextView textView = (AppCompatTextView) util.ViewFinder.findChildView(2131365767, view);
                if (textView != null) {
                    return new FrameImageBinding(layout, layout, frameLayout, imageView, textView, 1);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id2)));
    }

    public FrameImageBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView, int i) {
        // The first ConstraintLayout becomes rootLayout, which getRoot returns, and the second
        // becomes contentLayout, so callers must keep that order.
        this.variant = i;
        this.rootLayout = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.frameLayout = frameLayout;
        this.imageView = appCompatImageView;
        this.textView = appCompatTextView;
    }

    @Override // ViewBinding
    @NonNull
    public final View getRoot() {
        // The switch has only a default branch, so variants 0 and 1 both return rootLayout.
        switch (this.variant) {
            default:
                return this.rootLayout;
        }
    }
}
