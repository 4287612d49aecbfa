/*
 * One layout serves several result dialogs: a match result with bottom image, description, content
 * and copy button, and a gift with image, name, price and description, plus a title and confirm
 * button. inflate builds the layout and passes its root to bind, which finds all ten children by
 * id in a fixed order. All ten ids must exist in the root, whichever dialog shows it, because any
 * missing one makes bind throw. Callers then show and fill only the fields their dialog uses.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/**
 * Result dialogs sharing one layout: a match result (bottom image, description, content, copy button), a gift (image, name, price, description) and a confirm button.
 */
public final class BuyBoostTimesSuccessDialogBinding implements ViewBinding {

    /**
     * Returned by getRoot, so it is the view a dialog sets as its content.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bottomView;

    /**
     * Named differently from its id, buyBoostDesc, so search the layout for that id when changing
     * it.
     */
    @NonNull
    public final TextView tvDesc;

    /**
     * Content text that copyBtn sits beside; copying is handled by callers, not by this binding.
     */
    @NonNull
    public final TextView contentView;

    @NonNull
    public final TextView copyBtn;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView confirm;

    /**
     * A separate view from tvDesc, so the gift description and the match description can be set
     * apart.
     */
    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView giftIv;

    @NonNull
    public final TextView name;

    /**
     * Price text; any formatting is done by callers.
     */
    @NonNull
    public final TextView price;

    /**
     * Eight of the ten child arguments are TextViews, so a wrong order here compiles but swaps
     * views; keep it matched to the fields.
     */
    public BuyBoostTimesSuccessDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bottomView, @NonNull TextView tvDesc, @NonNull TextView contentView, @NonNull TextView copyBtn, @NonNull TextView title, @NonNull TextView confirm, @NonNull TextView description, @NonNull ImageView giftIv, @NonNull TextView name, @NonNull TextView price) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.tvDesc = tvDesc;
        this.contentView = contentView;
        this.copyBtn = copyBtn;
        this.title = title;
        this.confirm = confirm;
        this.description = description;
        this.giftIv = giftIv;
        this.name = name;
        this.price = price;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BuyBoostTimesSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent, so the root stays detached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BuyBoostTimesSuccessDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the dialog's own root while the parent still sets its
        // layout params. addView below requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.buy_boost_times_success_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static BuyBoostTimesSuccessDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The search order runs from bottomView through price, and that order decides which id
            // is reported when several are missing.
            id = R.id.bottomView;
            ImageView bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }
            id = R.id.buyBoostDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }
            id = R.id.contentView;
            TextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.copyBtn;
            TextView copyBtn = ViewBindings.findChildViewById(rootView, id);
            if (copyBtn == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.confirm;
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.giftIv;
            ImageView giftIv = ViewBindings.findChildViewById(rootView, id);
            if (giftIv == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }
            // Needs a ConstraintLayout root, or this cast throws ClassCastException.
            return new BuyBoostTimesSuccessDialogBinding((ConstraintLayout) rootView, bottomView, tvDesc, contentView, copyBtn, title, confirm, description, giftIv, name, price);
        }
        // This String is a new variable; the TextView also called name existed only inside the
        // labelled block, so the two do not clash.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
