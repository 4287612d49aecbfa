/*
 * Holds the root and four child views of a certify-result layout, plus an int variant, all passed
 * in ready-made. The class has no inflate or bind method, so whatever code builds the views also
 * chooses the variant value.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The result of the photo check, as a dialog (0) or a bottom sheet (1).
 */
public final class DialogCertifyResultBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView actionButton;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    /** Which of the layouts sharing this binding built it. */
    public final int variant;

    /**
     * Stores each argument as given; nothing here checks that variant matches the views that were
     * passed in.
     */
    public DialogCertifyResultBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionButton, @NonNull TextView contentText, @NonNull ImageView iconImage, @NonNull TextView titleText, int variant) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.contentText = contentText;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.variant = variant;
    }

    /**
     * Narrows the ViewBinding return type from View to ConstraintLayout, so callers get the layout
     * type without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
