package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The buy dialogs for diamonds (1), accost times (0) and super likes (2): a close button, a text line, the product list and the buy button.
 */
public final class DiamondBuyBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView close;

    @NonNull
    public final TextView remainingTimes;

    @NonNull
    public final RecyclerView productList;

    @NonNull
    public final TextView buyButton;

    /** Which of the layouts sharing this binding built it. */
    public final int variant;

    public DiamondBuyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView close, @NonNull TextView remainingTimes, @NonNull RecyclerView productList, @NonNull TextView buyButton, int variant) {
        this.rootView = rootView;
        this.close = close;
        this.remainingTimes = remainingTimes;
        this.productList = productList;
        this.buyButton = buyButton;
        this.variant = variant;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** close under the name another layout of this binding gives it. */
    @NonNull
    public TextView getCloseIv() {
        return close;
    }

    /** close under the name another layout of this binding gives it. */
    @NonNull
    public TextView getCloseButton() {
        return close;
    }

    /** remainingTimes under the name another layout of this binding gives it. */
    @NonNull
    public TextView getDescTv() {
        return remainingTimes;
    }

    /** productList under the name another layout of this binding gives it. */
    @NonNull
    public RecyclerView getDiamondGrid() {
        return productList;
    }

    /** productList under the name another layout of this binding gives it. */
    @NonNull
    public RecyclerView getRecyclerView() {
        return productList;
    }

    /** buyButton under the name another layout of this binding gives it. */
    @NonNull
    public TextView getUseFreeTimesBtn() {
        return buyButton;
    }

}
