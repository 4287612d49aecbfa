/*
 * Holds one of two small card layouts in five generic child fields plus a ConstraintLayout root,
 * and records in variant which constructor filled them. The first constructor, which bind also
 * uses, sets variant 0 for a title, footer, thumbnail, rounds text and icon. The second takes
 * icons and texts in a different order plus an explicit variant. The named getters read the
 * generic fields, so what they return depends on which layout was bound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SimpleCardBinding implements ViewBinding {
    /**
     * 0 when built by the first constructor; otherwise whatever value the caller passed, stored
     * without any check.
     */
    public final int variant;
    public final ConstraintLayout rootView;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;

    public SimpleCardBinding(
            ConstraintLayout rootView,
            TextView titleText,
            TextView footerText,
            ImageView thumbImage,
            TextView roundsText,
            ImageView icon) {
        this.variant = 0;
        this.rootView = rootView;
        this.textView1 = titleText;
        this.textView2 = footerText;
        this.imageView1 = thumbImage;
        this.textView3 = roundsText;
        this.imageView2 = icon;
    }

    /**
     * This overload lists its types in a different order from the first (two ImageViews come
     * first), and Java uses that order to tell the two apart. imageView1 receives iconMic here, so
     * getAddIcon returns that view.
     */
    public SimpleCardBinding(
            ConstraintLayout rootView,
            ImageView iconMic,
            ImageView iconNew,
            TextView indexText,
            TextView nameText,
            TextView starsText,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.imageView1 = iconMic;
        this.imageView2 = iconNew;
        this.textView1 = indexText;
        this.textView2 = nameText;
        this.textView3 = starsText;
    }

    public final ConstraintLayout getRootConstraintLayout() {
        return rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    // The single-photo sign-up step (variant 3) under the names StepPictureSingleFragment reads.
    public ImageView getAddIcon() {
        return imageView1;
    }

    public ImageView getImageView() {
        return imageView2;
    }

    /**
     * Binds layout simple_card as variant 0: its title and footer texts, thumbnail, rounds text and
     * icon. The first missing view is named in the exception.
     */
    public static SimpleCardBinding bind(View rootView) {
        int[] ids = {com.sylabex.ofo.R.id.tv_title, com.sylabex.ofo.R.id.tv_footer, com.sylabex.ofo.R.id.iv_thumb,
                com.sylabex.ofo.R.id.tv_rounds, com.sylabex.ofo.R.id.iv_icon};
        View[] views = new View[ids.length];
        // Worked case: if iv_thumb is absent, views[0] and views[1] are filled, the loop stops at
        // i == 2, and tv_rounds and iv_icon are never looked up.
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // The loop checks only for null. A child of the wrong class, or a root that is not a
        // ConstraintLayout, fails here with ClassCastException.
        return new SimpleCardBinding((ConstraintLayout) rootView, (TextView) views[0], (TextView) views[1],
                (ImageView) views[2], (TextView) views[3], (ImageView) views[4]);
    }
}
