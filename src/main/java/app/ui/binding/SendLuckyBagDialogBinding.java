/*
 * Holds the lucky bag dialog's ConstraintLayout root and eleven of its children, all passed in by
 * the caller, since this class has no inflate or bind. The three tab TextViews and viewPager are
 * separate references: nothing here links a tab to a page or keeps them in step. No text or
 * listener is set here either, so all of that is done by the code using the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The send lucky bag dialog: coin balance, the coins, gift and keyword tabs with their pager, record, help and send.
 */
public final class SendLuckyBagDialogBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView coinAmount;

    @NonNull
    public final ConstraintLayout coinCl;

    @NonNull
    public final ImageView coinIcon;

    @NonNull
    public final ImageView qa;

    @NonNull
    public final ImageView record;

    @NonNull
    public final TextView sendBtn;

    @NonNull
    public final LinearLayout tabBar;

    @NonNull
    public final TextView tabCoins;

    @NonNull
    public final TextView tabGift;

    @NonNull
    public final TextView tabKeyword;

    @NonNull
    public final ViewPager2 viewPager;

    public SendLuckyBagDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView coinAmount, @NonNull ConstraintLayout coinCl, @NonNull ImageView coinIcon, @NonNull ImageView qa, @NonNull ImageView record, @NonNull TextView sendBtn, @NonNull LinearLayout tabBar, @NonNull TextView tabCoins, @NonNull TextView tabGift, @NonNull TextView tabKeyword, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.coinAmount = coinAmount;
        this.coinCl = coinCl;
        this.coinIcon = coinIcon;
        this.qa = qa;
        this.record = record;
        this.sendBtn = sendBtn;
        this.tabBar = tabBar;
        this.tabCoins = tabCoins;
        this.tabGift = tabGift;
        this.tabKeyword = tabKeyword;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
