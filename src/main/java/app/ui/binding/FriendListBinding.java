/*
 * Groups the friend list screen's LinearLayout root with its tab strip, toolbar and ViewPager2 so
 * code can pass them around together. It has no inflate or bind, so whoever builds it must find
 * the four views and pass them to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.sylabex.compat.BaseToolbar;

/**
 * The friend list screen: toolbar, tabs and pager.
 */
public final class FriendListBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final BaseToolbar toolbar;

    @NonNull
    public final ViewPager2 pager;

    /**
     * Nothing here checks the arguments; the non-null annotations are the only guard.
     */
    public FriendListBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull BaseToolbar toolbar, @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}
