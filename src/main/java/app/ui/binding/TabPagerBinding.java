package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Plain holder for a LinearLayout root with a TabLayout and a ViewPager2. The constructor does no
 * lookups and no null checks.
 */
public final class TabPagerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public TabPagerBinding(LinearLayout rootView, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
