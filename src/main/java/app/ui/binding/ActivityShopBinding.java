/*
 * Holds the shop screen's views, each passed in by the caller and stored unchanged; nothing here
 * inflates the layout or looks views up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.sylabex.third.verticaltablayout.VerticalTabLayout;

/**
 * The shop: back and bag buttons, the title, the vertical category tabs and the pager.
 */
public final class ActivityShopBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final ImageView bagIv;

    @NonNull
    public final VerticalTabLayout tabLayout;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Stores the given views only; the caller must already have found each one, since no check is
     * made here.
     */
    public ActivityShopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv, @NonNull ImageView bagIv, @NonNull VerticalTabLayout tabLayout, @NonNull TextView titleTv, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.bagIv = bagIv;
        this.tabLayout = tabLayout;
        this.titleTv = titleTv;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** tabLayout under the name another layout of this binding gives it. */
    @NonNull
    public VerticalTabLayout getTabBar() {
        // Returns the same object as tabLayout, so changes made through either name act on one
        // VerticalTabLayout.
        return tabLayout;
    }

}
