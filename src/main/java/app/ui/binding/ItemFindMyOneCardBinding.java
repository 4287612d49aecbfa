/*
 * Wraps the find-my-one card layout, a ConstraintLayout whose binding holds the still hand image
 * and the PAG animated hand. inflate builds the view tree and passes it to bind. bind looks up
 * both children by id and either returns a binding or throws, naming the first id it could not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;
import org.libpag.PAGImageView;

/**
 * A find-my-one card's say-hi button: the still hand and the animated hand that replaces it.
 */
public final class ItemFindMyOneCardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivHiHand;

    @NonNull
    public final PAGImageView pagHand;

    public ItemFindMyOneCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHiHand, @NonNull PAGImageView pagHand) {
        this.rootView = rootView;
        this.ivHiHand = ivHiHand;
        this.pagHand = pagHand;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFindMyOneCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFindMyOneCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the card root rather than the
        // parent. Attaching is then done by hand, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_find_my_one_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static ItemFindMyOneCardBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this block leaves id holding the lookup that failed. For example, it
        // holds pag_hand when the hand image is present but the animation view is not.
        missingId: {
            id = R.id.iv_hi_hand;
            ImageView ivHiHand = ViewBindings.findChildViewById(rootView, id);
            if (ivHiHand == null) {
                break missingId;
            }
            id = R.id.pag_hand;
            PAGImageView pagHand = ViewBindings.findChildViewById(rootView, id);
            if (pagHand == null) {
                break missingId;
            }
            return new ItemFindMyOneCardBinding((ConstraintLayout) rootView, ivHiHand, pagHand);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
