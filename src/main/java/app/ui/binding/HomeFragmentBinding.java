/*
 * Binds the home_fragment layout, or wraps the root of a different layout. The first constructor,
 * reached through inflate and bind, takes twenty found children and also stores checkLayout and
 * deleteLayout a second time under likeLayout and dislikeLayout. The second constructor keeps only
 * the root and sets every child field to null; such an instance is read through the getters at the
 * end, which search the root on each call through ViewLookup.first. The two modes share getRoot
 * and nothing else, so which fields are usable depends on which constructor built the object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;
import com.sylabex.ui.cardstackview.CardStackView;

/**
 * The home card stack page: the card stack, its action buttons (two sets), the loading views and the super like animation.
 */
public final class HomeFragmentBinding implements ViewBinding {

    /**
     * The only field both constructors set to a real view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * topLayout1 and topLayout2 are bound separately and both required; bind fails if either is
     * absent.
     */
    @NonNull
    public final ConstraintLayout topLayout1;

    @NonNull
    public final ConstraintLayout topLayout2;

    @NonNull
    public final CardStackView cardStackView;

    @NonNull
    public final ImageView backup;

    @NonNull
    public final FrameLayout deleteLayout;

    @NonNull
    public final FrameLayout checkLayout;

    /** The like button (checkLayout) under the name the swipe feedback uses. */
    @NonNull
    public final FrameLayout likeLayout;

    /** The dislike button (deleteLayout) under the name the swipe feedback uses. */
    @NonNull
    public final FrameLayout dislikeLayout;

    /**
     * Buttons come in numbered pairs here and below (superLike, accost, batchLike); all six ids
     * must be present for bind to succeed.
     */
    @NonNull
    public final ImageView superLike1;

    @NonNull
    public final ImageView superLike2;

    @NonNull
    public final ImageView accost1;

    @NonNull
    public final ImageView accost2;

    @NonNull
    public final ImageView batchLike1;

    @NonNull
    public final ImageView batchLike2;

    @NonNull
    public final ImageView superLikeAnimator;

    @NonNull
    public final ImageView deerSlide;

    @NonNull
    public final ImageView spinKit;

    @NonNull
    public final ImageView loadingAvatar;
    /** The icons inside checkLayout (like) and deleteLayout (dislike), tinted while a card is dragged. */
    @NonNull
    public final ImageView likeIcon;
    @NonNull
    public final ImageView dislikeIcon;
    /** Shown in place of the spinner when the first page fails; a click loads again. */
    @NonNull
    public final TextView loadingRetry;

    /**
     * Typed as plain View, so any view class under super_like_free_time passes bind.
     */
    @NonNull
    public final View superLikeFreeTime;

    /**
     * Parameter order differs from field order: superLikeFreeTime comes before loadingRetry,
     * matching the call in bind; their types differ, so swapping those two there would not
     * compile.
     */
    public HomeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout topLayout1, @NonNull ConstraintLayout topLayout2, @NonNull CardStackView cardStackView, @NonNull ImageView backup, @NonNull FrameLayout deleteLayout, @NonNull FrameLayout checkLayout, @NonNull ImageView superLike1, @NonNull ImageView superLike2, @NonNull ImageView accost1, @NonNull ImageView accost2, @NonNull ImageView batchLike1, @NonNull ImageView batchLike2, @NonNull ImageView superLikeAnimator, @NonNull ImageView deerSlide, @NonNull ImageView spinKit, @NonNull ImageView loadingAvatar, @NonNull ImageView likeIcon, @NonNull ImageView dislikeIcon, @NonNull View superLikeFreeTime, @NonNull TextView loadingRetry) {
        // Assignment order has no effect; each final field is set once whatever the order.
        this.superLikeFreeTime = superLikeFreeTime;
        this.rootView = rootView;
        this.topLayout1 = topLayout1;
        this.topLayout2 = topLayout2;
        this.cardStackView = cardStackView;
        this.backup = backup;
        this.deleteLayout = deleteLayout;
        this.checkLayout = checkLayout;
        // Same objects as checkLayout and deleteLayout, not copies, so changes made through either
        // name show on the same view.
        this.likeLayout = checkLayout;
        this.dislikeLayout = deleteLayout;
        this.superLike1 = superLike1;
        this.superLike2 = superLike2;
        this.accost1 = accost1;
        this.accost2 = accost2;
        this.batchLike1 = batchLike1;
        this.batchLike2 = batchLike2;
        this.superLikeAnimator = superLikeAnimator;
        this.deerSlide = deerSlide;
        this.spinKit = spinKit;
        this.loadingAvatar = loadingAvatar;
        this.likeIcon = likeIcon;
        this.dislikeIcon = dislikeIcon;
        this.loadingRetry = loadingRetry;
    }

    /**
     * The party room info card (PartyRoomInfoDialog): only the root is kept; its views are looked
     * up by id through the getters below, so the card fields above stay null.
     */
    public HomeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View... checkedChildren) {
        this.rootView = rootView;
        // Each final field must be assigned in every constructor, so all are set to null here;
        // code given such an instance must use getRoot and the getters instead of these fields.
        this.topLayout1 = null;
        this.topLayout2 = null;
        this.cardStackView = null;
        this.backup = null;
        this.deleteLayout = null;
        this.checkLayout = null;
        this.likeLayout = null;
        this.dislikeLayout = null;
        this.superLike1 = null;
        this.superLike2 = null;
        this.accost1 = null;
        this.accost2 = null;
        this.batchLike1 = null;
        this.batchLike2 = null;
        this.superLikeAnimator = null;
        this.deerSlide = null;
        this.spinKit = null;
        this.loadingAvatar = null;
        this.likeIcon = null;
        this.dislikeIcon = null;
        this.superLikeFreeTime = null;
        this.loadingRetry = null;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent: no layout params are built from a parent, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false so the layout root comes back for bind; a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.home_fragment, parent, false);
        if (attachToParent) {
            // parent is dereferenced here, so attachToParent true with a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        // bind runs after the addView, so a missing child throws with the root already in parent.
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static HomeFragmentBinding bind(@NonNull View rootView) {
        // id keeps the latest id tried; a break leaves it naming the missing view.
        int id;
        // The successful path returns inside this block; the lines after it run only after a
        // break.
        missingId: {
            id = R.id.top_layout1;
            ConstraintLayout topLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (topLayout1 == null) {
                break missingId;
            }
            id = R.id.top_layout2;
            ConstraintLayout topLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (topLayout2 == null) {
                break missingId;
            }
            id = R.id.card_stack_view;
            // The found view is cast to CardStackView; a view of another class under this id
            // throws ClassCastException rather than the missing-view exception.
            CardStackView cardStackView = ViewBindings.findChildViewById(rootView, id);
            if (cardStackView == null) {
                break missingId;
            }
            id = R.id.backup;
            ImageView backup = ViewBindings.findChildViewById(rootView, id);
            if (backup == null) {
                break missingId;
            }
            id = R.id.delete_layout;
            FrameLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
            if (deleteLayout == null) {
                break missingId;
            }
            // check_layout is found once and later stored in both checkLayout and likeLayout.
            id = R.id.check_layout;
            FrameLayout checkLayout = ViewBindings.findChildViewById(rootView, id);
            if (checkLayout == null) {
                break missingId;
            }
            id = R.id.super_like1;
            ImageView superLike1 = ViewBindings.findChildViewById(rootView, id);
            if (superLike1 == null) {
                break missingId;
            }
            id = R.id.super_like2;
            ImageView superLike2 = ViewBindings.findChildViewById(rootView, id);
            if (superLike2 == null) {
                break missingId;
            }
            id = R.id.accost1;
            ImageView accost1 = ViewBindings.findChildViewById(rootView, id);
            if (accost1 == null) {
                break missingId;
            }
            id = R.id.accost2;
            ImageView accost2 = ViewBindings.findChildViewById(rootView, id);
            if (accost2 == null) {
                break missingId;
            }
            id = R.id.batch_like1;
            ImageView batchLike1 = ViewBindings.findChildViewById(rootView, id);
            if (batchLike1 == null) {
                break missingId;
            }
            id = R.id.batch_like2;
            ImageView batchLike2 = ViewBindings.findChildViewById(rootView, id);
            if (batchLike2 == null) {
                break missingId;
            }
            id = R.id.super_like_animator;
            ImageView superLikeAnimator = ViewBindings.findChildViewById(rootView, id);
            if (superLikeAnimator == null) {
                break missingId;
            }
            id = R.id.deer_slide;
            ImageView deerSlide = ViewBindings.findChildViewById(rootView, id);
            if (deerSlide == null) {
                break missingId;
            }
            id = R.id.spin_kit;
            ImageView spinKit = ViewBindings.findChildViewById(rootView, id);
            if (spinKit == null) {
                break missingId;
            }
            id = R.id.loading_avatar;
            ImageView loadingAvatar = ViewBindings.findChildViewById(rootView, id);
            if (loadingAvatar == null) {
                break missingId;
            }
            // like_icon and dislike_icon are separate lookups by their own ids; bind does not
            // check that they sit inside check_layout and delete_layout.
            id = R.id.like_icon;
            ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
            if (likeIcon == null) {
                break missingId;
            }
            id = R.id.dislike_icon;
            ImageView dislikeIcon = ViewBindings.findChildViewById(rootView, id);
            if (dislikeIcon == null) {
                break missingId;
            }
            id = R.id.super_like_free_time;
            View superLikeFreeTime = ViewBindings.findChildViewById(rootView, id);
            if (superLikeFreeTime == null) {
                break missingId;
            }
            // Last lookup: loadingRetry must be a TextView, since it is cast to that type.
            id = R.id.loading_retry;
            TextView loadingRetry = ViewBindings.findChildViewById(rootView, id);
            if (loadingRetry == null) {
                break missingId;
            }
            // Argument order must follow the first constructor exactly; many neighbours share
            // ImageView, so a swap between them would compile and bind the wrong views.
            return new HomeFragmentBinding((ConstraintLayout) rootView, topLayout1, topLayout2, cardStackView, backup, deleteLayout, checkLayout, superLike1, superLike2, accost1, accost2, batchLike1, batchLike2, superLikeAnimator, deerSlide, spinKit, loadingAvatar, likeIcon, dislikeIcon, superLikeFreeTime, loadingRetry);
        }
        // Reached only by a break, with id naming the first absent view in lookup order.
        String name = rootView.getResources().getResourceName(id);
        // The message joins a fixed prefix with the full resource name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    // Views looked up by id in the root (first used by the layout_015e layout).
    public android.widget.TextView getAcceptBtn() {
        // Every getter here reaches ViewLookup.first with getRoot() on each call, directly or
        // through getDescTv; this class stores none of the results.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_002d);
    }

    public android.widget.ImageView getAnimIv() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_01d9);
    }

    public android.widget.ImageView getCloseIv() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_02c8);
    }

    public android.widget.TextView getCountryFlagTv() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_0325);
    }

    public android.widget.ImageView getCoverIv() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_0334);
    }

    public android.widget.TextView getHostAgeTv() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_057c);
    }

    public android.view.View getHostGenderAgeLl() {
        // Returned as plain View, so only View methods are available without a cast.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_057d);
    }

    public android.widget.ImageView getHostGenderIv() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_057e);
    }

    public android.view.View getHostInfoLl() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_057f);
    }

    public android.widget.TextView getHostNameTv() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_0580);
    }

    public android.widget.TextView getMemberCountTv() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_0ce6);
    }

    public android.widget.TextView getRoomNameTv() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_0edc);
    }

    public android.widget.TextView getDescTv() {
        // The same lookup backs getDescriptionText.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.descTv);
    }

    // The room info dialog's description and its content panel (the dialog grows it when the
    // description wraps).
    public android.widget.TextView getDescriptionText() {
        // Returns exactly what getDescTv returns; both names lead to the same lookup.
        return getDescTv();
    }

    public androidx.constraintlayout.widget.ConstraintLayout getContentLayout() {
        // Like the other getters, this does not depend on bind having run, so it also works on an
        // instance from the root-only constructor.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.id_0305);
    }
}
