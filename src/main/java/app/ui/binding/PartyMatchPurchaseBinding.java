package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The card package purchase sheets of party match (1) and room heating (0): the package list, a title and the buy button.
 */
public final class PartyMatchPurchaseBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView packageList;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView purchaseButton;

    /** Which of the layouts sharing this binding built it. */
    public final int variant;

    public PartyMatchPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView packageList, @NonNull TextView titleView, @NonNull TextView purchaseButton, int variant) {
        this.rootView = rootView;
        this.packageList = packageList;
        this.titleView = titleView;
        this.purchaseButton = purchaseButton;
        this.variant = variant;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** packageList under the name another layout of this binding gives it. */
    @NonNull
    public RecyclerView getRecyclerView() {
        return packageList;
    }

    /** titleView under the name another layout of this binding gives it. */
    @NonNull
    public TextView getTextView() {
        return titleView;
    }

    /** purchaseButton under the name another layout of this binding gives it. */
    @NonNull
    public TextView getBuyButton() {
        return purchaseButton;
    }

}
