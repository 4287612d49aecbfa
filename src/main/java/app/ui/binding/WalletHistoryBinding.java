/*
 * Holds the wallet history screen's root ConstraintLayout and six child views as public final
 * fields. It has no inflate or bind method, so the code that creates it must find each view itself
 * and pass all seven to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * The wallet history screen: back button, title, tabs and pager.
 */
public final class WalletHistoryBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final View placeholderView;

    @NonNull
    public final View statusBarView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Stores the seven views exactly as passed; nothing checks that they belong to rootView.
     */
    public WalletHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull View placeholderView, @NonNull View statusBarView, @NonNull TabLayout tabLayout, @NonNull TextView titleView, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.placeholderView = placeholderView;
        this.statusBarView = statusBarView;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout passed as the constructor's first argument.
        return rootView;
    }

}
