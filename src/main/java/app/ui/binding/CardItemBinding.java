/*
 * Wraps a card layout's ConstraintLayout root and four children, one image and three texts, so
 * callers reach them through fields instead of repeated lookups. bind and inflate both take a view
 * that already exists and look the children up in a fixed order. They throw a NullPointerException
 * that names the first child not found, and differ only in the mode number they store. bindView
 * and the get accessors are other names for the same final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.R;
import util.ViewFinder;

public final class CardItemBinding implements ViewBinding {
    // Layout variant this binding was created for
    public final int mode;
    public final ConstraintLayout rootView;
    public final ImageView avatarImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView captionText;

    /**
     * The three overloads differ only in where the ImageView sits among the arguments. Each stores
     * the same six values as given, with no null checks; bind and inflate call this one.
     */
    public CardItemBinding(ConstraintLayout rootView, ImageView avatarImage, TextView titleText, TextView subtitleText, TextView captionText, int mode) {
        this.mode = mode;
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }

    /**
     * Same object as getRoot, but typed as ConstraintLayout so callers need no cast.
     */
    public final ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    public final View getRoot() {
        int mode = this.mode;
        return rootView;
    }

    public CardItemBinding(ConstraintLayout rootView, TextView titleText, ImageView avatarImage, TextView subtitleText, TextView captionText, int mode) {
        this.mode = mode;
        this.rootView = rootView;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }

    public CardItemBinding(ConstraintLayout rootView, TextView titleText, TextView subtitleText, TextView captionText, ImageView avatarImage, int mode) {
        this.mode = mode;
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.avatarImage = avatarImage;
    }

    public static CardItemBinding bind(View rootView) {
        // id is moved on before each lookup, so it always holds the last id tried. If titleText is
        // absent, the chain stops after avatarImage and the exception reports titleText's resource
        // name.
        int id = R.id.avatarImage;
        ImageView avatarImage = (ImageView) ViewFinder.findChildViewById(R.id.avatarImage, rootView);
        if (avatarImage != null) {
            id = R.id.titleText;
            TextView titleText = (TextView) ViewFinder.findChildViewById(R.id.titleText, rootView);
            if (titleText != null) {
                id = R.id.subtitleText;
                TextView subtitleText = (TextView) ViewFinder.findChildViewById(R.id.subtitleText, rootView);
                if (subtitleText != null) {
                    id = R.id.captionText;
                    TextView captionText = (TextView) ViewFinder.findChildViewById(R.id.captionText, rootView);
                    if (captionText != null) {
                        // rootView itself must be a ConstraintLayout, or this cast throws
                        // ClassCastException even when all four children were found.
                        return new CardItemBinding((ConstraintLayout) rootView, avatarImage, titleText, subtitleText, captionText, 6);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the id's full
        // package:type/entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static CardItemBinding inflate(View rootView) {
        // Takes an existing view and repeats bind's four lookups and failure message; only the
        // stored mode differs, 7 instead of 6.
        int id = R.id.avatarImage;
        ImageView avatarImage = (ImageView) ViewFinder.findChildViewById(R.id.avatarImage, rootView);
        if (avatarImage != null) {
            id = R.id.titleText;
            TextView titleText = (TextView) ViewFinder.findChildViewById(R.id.titleText, rootView);
            if (titleText != null) {
                id = R.id.subtitleText;
                TextView subtitleText = (TextView) ViewFinder.findChildViewById(R.id.subtitleText, rootView);
                if (subtitleText != null) {
                    id = R.id.captionText;
                    TextView captionText = (TextView) ViewFinder.findChildViewById(R.id.captionText, rootView);
                    if (captionText != null) {
                        return new CardItemBinding((ConstraintLayout) rootView, avatarImage, titleText, subtitleText, captionText, 7);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /** The giveaway sheet's gift card: the same binding as bind. */
    public static CardItemBinding bindView(View rootView) {
        return bind(rootView);
    }

    // The activity template row under the names ActivityViewHolder reads: poster, name, description, create button.
    public ImageView getPost() {
        return avatarImage;
    }

    public TextView getName() {
        return titleText;
    }

    public TextView getDesc() {
        return subtitleText;
    }

    public TextView getCreateBtn() {
        return captionText;
    }
}
