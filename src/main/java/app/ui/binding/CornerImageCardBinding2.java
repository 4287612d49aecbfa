/*
 * Holds the views of one card laid out under a ConstraintLayout: a LitCornerImageView cover, a
 * title, a badge image and a subtitle. bind finds each child by resource id and builds the binding
 * only when all four exist; otherwise it throws, naming the first id it could not find. The fields
 * are set once in the constructor, and getAvatar and getOwnerFlag return two of them under other
 * names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdator.app.widget.corner.LitCornerImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CornerImageCardBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public final LitCornerImageView coverImage;
    public final TextView titleView;
    public final ImageView badgeImage;
    public final TextView subtitleView;

    public CornerImageCardBinding2(@NonNull ConstraintLayout root, @NonNull LitCornerImageView coverImage, @NonNull TextView titleView, @NonNull ImageView badgeImage, @NonNull TextView subtitleView) {
        this.root = root;
        this.coverImage = coverImage;
        this.titleView = titleView;
        this.badgeImage = badgeImage;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public static CornerImageCardBinding2 bind(@NonNull View rootView) {
        int id;
        // Each failed lookup stores its id and breaks out of this labelled block, so all four
        // failures share the one throw below. Lookups run in field order and stop at the first
        // miss: a missing title skips the badge and subtitle lookups.
        missingId:
        {
            LitCornerImageView coverImage = (LitCornerImageView) ViewBindings.findChildViewById(rootView, 2131362082);
            if (coverImage != null) {
                TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, 2131364425);
                if (titleView != null) {
                    ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131364532);
                    if (badgeImage != null) {
                        TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, 2131365033);
                        if (subtitleView != null) {
                            // The root is cast only after all four children are found, so a root
                            // that is not a ConstraintLayout throws ClassCastException here rather
                            // than the missing-view error.
                            return new CornerImageCardBinding2((ConstraintLayout) rootView, coverImage, titleView, badgeImage, subtitleView);
                        }

                        id = 2131365033;
                        break missingId;
                    }

                    id = 2131364532;
                    break missingId;
                }

                id = 2131364425;
                break missingId;
            }

            id = 2131362082;
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

    // A reward row slot under the names the last-week top banner reads: avatar and owner flag.
    public LitCornerImageView getAvatar() {
        return coverImage;
    }

    public ImageView getOwnerFlag() {
        return badgeImage;
    }
}
