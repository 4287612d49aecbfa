package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.party.FrameAvatarView;
import com.sylabex.party.gift.CountTextView;

/**
 * Binding for a ConstraintLayout-rooted profile card. Every field is set once, in the constructor,
 * and never reassigned.
 */
public final class FullProfileBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView textOne;
    public final TextView levelText;
    public final TextView textTwo;
    public final TextView textThree;

    public final ImageView coverImage;
    public final TextView rankText;

    public final LinearLayout infoContainer;

    public final ConstraintLayout cardFour;

    public final ImageView frameTwo;

    public final FrameAvatarView avatarView;

    public final ImageView frameOne;

    public final ConstraintLayout cardOne;
    public final TextView textFour;

    public final CountTextView countText;

    public final View divider;
    /**
     * Holds a nested binding object rather than a View, set from the constructor's content
     * argument.
     */
    public final IncludedBinding includedBinding;

    public final TextView nameText;
    public final ImageView iconTwo;

    public final ImageView iconThree;

    public final ImageView iconOne;
    public final TextView textFive;

    public final LitCornerImageView photoView;

    public final TextView captionText;

    public final ImageView badgeImage;
    public final TextView labelText;

    public final ConstraintLayout cardThree;
    public final ConstraintLayout cardTwo;
    public final RecyclerView recyclerView;

    /**
     * Argument names do not match the fields they fill. avatar goes to avatarView, diamond to
     * textOne, star to frameOne, coin to frameTwo, and levelOne and levelTwo to textFour and
     * textFive. Many neighbouring arguments share a type, so a swap still compiles.
     */
    public FullProfileBinding(ConstraintLayout rootView, FrameAvatarView avatar,
            IncludedBinding content, TextView title, ImageView icon, RecyclerView recycler,
            TextView label, TextView value, ConstraintLayout panel,
            ConstraintLayout overlay, ConstraintLayout container, ImageView action,
            CountTextView text, ConstraintLayout footer, TextView note,
            View separator, LinearLayout list, ImageView check, ImageView status, ImageView reward,
            TextView badge, LitCornerImageView image, ImageView star, ImageView coin, TextView diamond,
            TextView profile, TextView heart, TextView levelOne, TextView levelTwo) {
        this.rootView = rootView;
        this.avatarView = avatar;
        this.includedBinding = content;
        this.nameText = title;
        this.coverImage = icon;
        this.recyclerView = recycler;
        this.levelText = label;
        this.rankText = value;
        this.cardOne = panel;
        this.cardTwo = overlay;
        this.cardThree = container;
        this.badgeImage = action;
        this.countText = text;
        this.cardFour = footer;
        this.captionText = note;
        this.divider = separator;
        this.infoContainer = list;
        this.iconOne = check;
        this.iconTwo = status;
        this.iconThree = reward;
        this.labelText = badge;
        this.photoView = image;
        this.frameOne = star;
        this.frameTwo = coin;
        this.textOne = diamond;
        this.textTwo = profile;
        this.textThree = heart;
        this.textFour = levelOne;
        this.textFive = levelTwo;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
