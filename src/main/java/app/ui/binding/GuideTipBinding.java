/*
 * Holds view references for a guide tip bubble: a root ConstraintLayout, three TextViews, one
 * ImageView and an int variant, all given to the constructor and exposed as final fields, with
 * getRoot returning the root. It finds no views itself, so callers must look them up first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A guide tip bubble: title, confirm, content and the arrow.
 */
public final class GuideTipBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView confirmView;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final ImageView arrowView;

    /** Which of the layouts sharing this binding built it. */
    public final int variant;

    /**
     * Stores each argument as given; no check ties the views to rootView or bounds variant.
     */
    public GuideTipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView, @NonNull TextView confirmView, @NonNull TextView contentView, @NonNull ImageView arrowView, int variant) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.confirmView = confirmView;
        this.contentView = contentView;
        this.arrowView = arrowView;
        this.variant = variant;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
