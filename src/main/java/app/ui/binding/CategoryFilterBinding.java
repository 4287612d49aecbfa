/*
 * Holds the views of a card stack page and gives two of its buttons a second set of names. The
 * constructor stores each passed view, then points likeButton, likeIcon, dislikeButton and
 * dislikeIcon at the same objects as checkButton, slideCardImage, deleteButton and deleteIcon.
 * Code can therefore use either name and act on one view. getRoot returns the ConstraintLayout
 * root. Views arrive ready-made, so the caller must find them under one root before building this.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.sylabex.ofo.business.home.view.OfoAvatarView;
import com.sylabex.ui.cardstackview.CardStackView;

/**
 * A category card stack page: the card stack with its action buttons, the slide hints and the loading views.
 */
public final class CategoryFilterBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView accost1;

    @NonNull
    public final AppCompatImageView accost2;

    @NonNull
    public final AppCompatImageView backup;

    @NonNull
    public final AppCompatImageView batchLike1;

    @NonNull
    public final AppCompatImageView batchLike2;

    @NonNull
    public final CardStackView cardStackView;

    @NonNull
    public final LinearLayout checkButton;

    @NonNull
    public final ImageView slideCardImage;

    @NonNull
    public final RelativeLayout leftSlideLayout;

    @NonNull
    public final LinearLayout deleteButton;

    @NonNull
    public final AppCompatImageView deleteIcon;

    @NonNull
    public final RelativeLayout rightSlideLayout;

    @NonNull
    public final OfoAvatarView loadingAvatar;

    @NonNull
    public final AppCompatImageView spinKit;

    @NonNull
    public final AppCompatImageView superLike1;

    @NonNull
    public final AppCompatImageView superLike2;

    /** The like button and its icon (checkButton, slideCardImage) under the names the swipe feedback uses. */
    @NonNull
    public final LinearLayout likeButton;

    @NonNull
    public final ImageView likeIcon;

    /** The dislike button and its icon (deleteButton, deleteIcon). */
    @NonNull
    public final LinearLayout dislikeButton;

    /**
     * Typed AppCompatImageView like deleteIcon, while likeIcon keeps slideCardImage's plain
     * ImageView type, so the two icons are not interchangeable where the static type matters.
     */
    @NonNull
    public final AppCompatImageView dislikeIcon;

    /**
     * Takes seventeen views. The four alias fields have no parameters of their own and are filled
     * from the like and dislike arguments.
     */
    public CategoryFilterBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView accost1, @NonNull AppCompatImageView accost2, @NonNull AppCompatImageView backup, @NonNull AppCompatImageView batchLike1, @NonNull AppCompatImageView batchLike2, @NonNull CardStackView cardStackView, @NonNull LinearLayout checkButton, @NonNull ImageView slideCardImage, @NonNull RelativeLayout leftSlideLayout, @NonNull LinearLayout deleteButton, @NonNull AppCompatImageView deleteIcon, @NonNull RelativeLayout rightSlideLayout, @NonNull OfoAvatarView loadingAvatar, @NonNull AppCompatImageView spinKit, @NonNull AppCompatImageView superLike1, @NonNull AppCompatImageView superLike2) {
        this.rootView = rootView;
        this.accost1 = accost1;
        this.accost2 = accost2;
        this.backup = backup;
        this.batchLike1 = batchLike1;
        this.batchLike2 = batchLike2;
        this.cardStackView = cardStackView;
        this.checkButton = checkButton;
        // Aliases are set before their source fields are written. This works because both read the
        // constructor parameters, not the fields.
        this.likeButton = checkButton;
        this.likeIcon = slideCardImage;
        this.dislikeButton = deleteButton;
        this.dislikeIcon = deleteIcon;
        this.slideCardImage = slideCardImage;
        this.leftSlideLayout = leftSlideLayout;
        this.deleteButton = deleteButton;
        this.deleteIcon = deleteIcon;
        this.rightSlideLayout = rightSlideLayout;
        this.loadingAvatar = loadingAvatar;
        this.spinKit = spinKit;
        this.superLike1 = superLike1;
        this.superLike2 = superLike2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
