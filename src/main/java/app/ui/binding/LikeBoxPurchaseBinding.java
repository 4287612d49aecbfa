/*
 * Holds the views of the like box purchase sheet under a ConstraintLayout root. Amount and
 * probability options each come as a trio: a selection image, a LinearLayout row and a TextView
 * with the value. The class has no inflate or bind of its own, so whoever calls the constructor
 * supplies every view already found. Beside the fields, it offers only getRoot and one alias
 * getter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The like box purchase sheet: four amount options, two probability options, the option list, the coin count and the buy button.
 */
public final class LikeBoxPurchaseBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * First of four amount trios; the second, third and fourth repeat the same image, row and text
     * pattern under their own ordinal names.
     */
    @NonNull
    public final ImageView firstAmountSelect;

    @NonNull
    public final LinearLayout amountOp1Ll;

    @NonNull
    public final TextView firstAmount;

    @NonNull
    public final ImageView secondAmountSelect;

    @NonNull
    public final LinearLayout amountOp2Ll;

    @NonNull
    public final TextView secondAmount;

    @NonNull
    public final ImageView thirdAmountSelect;

    @NonNull
    public final LinearLayout amountOp3Ll;

    @NonNull
    public final TextView thirdAmount;

    @NonNull
    public final ImageView fourthAmountSelect;

    @NonNull
    public final LinearLayout amountOp4Ll;

    @NonNull
    public final TextView fourthAmount;

    @NonNull
    public final ImageView backArrow;

    @NonNull
    public final ConstraintLayout buyBtn;

    /**
     * The option list; getOptionsRecyclerView returns this same instance.
     */
    @NonNull
    public final RecyclerView optionRv;

    @NonNull
    public final TextView coin;

    /**
     * The probability options follow the amount pattern, but with two trios, first and second.
     */
    @NonNull
    public final ImageView firstProSelect;

    @NonNull
    public final LinearLayout probabilityOp1Ll;

    @NonNull
    public final TextView firstPro;

    @NonNull
    public final ImageView secondProSelect;

    @NonNull
    public final LinearLayout probabilityOp2Ll;

    @NonNull
    public final TextView secondPro;

    @NonNull
    public final ImageView qa;

    /**
     * Takes the root and 23 views in the same order as the field declarations and stores each as
     * given; it performs no lookup or check of its own.
     */
    public LikeBoxPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstAmountSelect, @NonNull LinearLayout amountOp1Ll, @NonNull TextView firstAmount, @NonNull ImageView secondAmountSelect, @NonNull LinearLayout amountOp2Ll, @NonNull TextView secondAmount, @NonNull ImageView thirdAmountSelect, @NonNull LinearLayout amountOp3Ll, @NonNull TextView thirdAmount, @NonNull ImageView fourthAmountSelect, @NonNull LinearLayout amountOp4Ll, @NonNull TextView fourthAmount, @NonNull ImageView backArrow, @NonNull ConstraintLayout buyBtn, @NonNull RecyclerView optionRv, @NonNull TextView coin, @NonNull ImageView firstProSelect, @NonNull LinearLayout probabilityOp1Ll, @NonNull TextView firstPro, @NonNull ImageView secondProSelect, @NonNull LinearLayout probabilityOp2Ll, @NonNull TextView secondPro, @NonNull ImageView qa) {
        this.rootView = rootView;
        this.firstAmountSelect = firstAmountSelect;
        this.amountOp1Ll = amountOp1Ll;
        this.firstAmount = firstAmount;
        this.secondAmountSelect = secondAmountSelect;
        this.amountOp2Ll = amountOp2Ll;
        this.secondAmount = secondAmount;
        this.thirdAmountSelect = thirdAmountSelect;
        this.amountOp3Ll = amountOp3Ll;
        this.thirdAmount = thirdAmount;
        this.fourthAmountSelect = fourthAmountSelect;
        this.amountOp4Ll = amountOp4Ll;
        this.fourthAmount = fourthAmount;
        this.backArrow = backArrow;
        this.buyBtn = buyBtn;
        this.optionRv = optionRv;
        this.coin = coin;
        this.firstProSelect = firstProSelect;
        this.probabilityOp1Ll = probabilityOp1Ll;
        this.firstPro = firstPro;
        this.secondProSelect = secondProSelect;
        this.probabilityOp2Ll = probabilityOp2Ll;
        this.secondPro = secondPro;
        this.qa = qa;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** optionRv under the name the option tap handler (ThrottledClickListener case 4) reads. */
    public RecyclerView getOptionsRecyclerView() {
        // Unlike the fields, this getter carries no @NonNull mark. It returns the same object as
        // optionRv, so work done through either name affects one RecyclerView.
        return optionRv;
    }
}
