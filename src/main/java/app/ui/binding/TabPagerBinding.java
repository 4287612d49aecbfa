/*
 * Binds a layout with a TabLayout and a ViewPager2 under a LinearLayout root, either from an
 * existing view through bind or after inflating fragment_tab_pager. Neither lookup is checked for
 * null before the binding is built.
 */
package app.ui.binding;

import com.sylabex.ofo.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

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

    /** Binds the fragment_tab_pager layout: each view is looked up by the id named after its field. */
    public static TabPagerBinding bind(View root) {
        TabLayout tabLayout = ViewLookup.first(root, R.id.tabLayout);
        ViewPager2 viewPager = ViewLookup.first(root, R.id.viewPager);
        // root must be a LinearLayout or this cast throws.
        return new TabPagerBinding((LinearLayout) root, tabLayout, viewPager);
    }

    public static TabPagerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabPagerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; when attachToParent is true it must be
        // non-null, as addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_tab_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
