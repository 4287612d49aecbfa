/*
 * Binds a ConstraintLayout card and keeps only three views: its root, a content view and a label
 * text. getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdator.app.widget.corner.LitCornerImageView;

public final class CornerCardBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View contentView;

    @NonNull
    public final TextView labelText;

    /**
     * Of the eight views passed, only the root, contentView and the seventh argument, labelText,
     * are stored; the other five are not kept in any field.
     */
    public CornerCardBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout innerLayout, @NonNull View contentView, @NonNull LitCornerImageView cornerImage, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView labelText, @NonNull TextView lastText) {
        this.rootLayout = rootLayout;
        this.contentView = contentView;
        this.labelText = labelText;
    }

    /** The same card built from the views its subscribe listener reads (the room chat's reminder card). */
    public CornerCardBinding(@NonNull ConstraintLayout rootLayout, @NonNull View contentView, @NonNull TextView labelText) {
        this.rootLayout = rootLayout;
        this.contentView = contentView;
        this.labelText = labelText;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
