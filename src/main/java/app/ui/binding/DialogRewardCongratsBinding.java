/*
 * Binds the reward congratulations layout to seven required children: a close icon, two
 * ConstraintLayout sections, two images and two text views. inflate builds
 * R.layout.dialog_reward_congrats and passes the root to bind. bind resolves each child in a fixed
 * order and either returns the finished binding or throws, naming the first absent id. Every field
 * is final and set once, so the binding does not change after bind returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/**
 * The layout of RewardCongratsDialog (com/sylabex/party/dailyreward/RewardCongratsDialog.kt), with the views it reads.
 */
public final class DialogRewardCongratsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final ConstraintLayout coinsCl;

    @NonNull
    public final ConstraintLayout giftCl;

    @NonNull
    public final ImageView giftIv;

    @NonNull
    public final ImageView imageView;

    /**
     * Found under R.id.tv_reward_count, not under an id matching the field name, so the layout
     * must keep that id for bind to succeed.
     */
    @NonNull
    public final TextView badgeView;

    /**
     * Found under R.id.congrats_title_view, the last id bind checks.
     */
    @NonNull
    public final TextView titleView;

    /**
     * The parameter order must match the call in bind. The seven children share three types, so
     * swapping two of the same type still compiles but binds the wrong view. The order of the
     * assignments inside has no effect, because each final field is set exactly once.
     */
    public DialogRewardCongratsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv, @NonNull ConstraintLayout coinsCl, @NonNull ConstraintLayout giftCl, @NonNull ImageView giftIv, @NonNull ImageView imageView, @NonNull TextView badgeView, @NonNull TextView titleView) {
        this.titleView = titleView;
        this.badgeView = badgeView;
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.coinsCl = coinsCl;
        this.giftCl = giftCl;
        this.giftIv = giftIv;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRewardCongratsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRewardCongratsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout root. When parent is given, it
        // only supplies layout params. Attaching is done by addView below, which needs a non-null
        // parent when the flag is true.
        View root = inflater.inflate(R.layout.dialog_reward_congrats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static DialogRewardCongratsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.close_iv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }
            id = R.id.coins_cl;
            // The generic lookup casts to the variable's type at this assignment. A coins_cl
            // element that is not a ConstraintLayout therefore fails with a ClassCastException
            // here, not with the missing-view exception.
            ConstraintLayout coinsCl = ViewBindings.findChildViewById(rootView, id);
            if (coinsCl == null) {
                break missingId;
            }
            id = R.id.gift_cl;
            ConstraintLayout giftCl = ViewBindings.findChildViewById(rootView, id);
            if (giftCl == null) {
                break missingId;
            }
            id = R.id.gift_iv;
            ImageView giftIv = ViewBindings.findChildViewById(rootView, id);
            if (giftIv == null) {
                break missingId;
            }
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.tv_reward_count;
            TextView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }
            id = R.id.congrats_title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            return new DialogRewardCongratsBinding((ConstraintLayout) rootView, closeIv, coinsCl, giftCl, giftIv, imageView, badgeView, titleView);
        }
        // getResourceName turns the recorded id into its full resource name for the message. The
        // same NullPointerException type is thrown whichever child is absent.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
