/*
 * Binds a redemption store row, holding only its ConstraintLayout root with no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/**
 * A redemption store item; the exchange click hands the whole row on.
 */
public final class ItemRedemptionStoreBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    public ItemRedemptionStoreBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRedemptionStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRedemptionStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the row itself for bind. When attachToParent
        // is true the row is added by hand, so parent must not be null then.
        View root = inflater.inflate(R.layout.item_redemption_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static ItemRedemptionStoreBinding bind(@NonNull View rootView) {
        // No id is looked up, so the only failure here is the cast, which throws
        // ClassCastException when the root is not a ConstraintLayout.
        return new ItemRedemptionStoreBinding((ConstraintLayout) rootView);
    }
}
