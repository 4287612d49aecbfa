/*
 * Holds typed references to the party search screen's views. These are the history block with its
 * flexbox of entries and delete control, the result block with tabs and a ViewPager2, and the
 * search row with back, input, search and clear icons. There is no inflate or bind method, so a
 * caller must find all fourteen views, the root included, and pass them to the constructor, which
 * only stores them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * The party search screen: the history area, the result tabs and pager, and the search row.
 */
public final class PartyHomeSearchBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The history and result blocks are separate containers; nothing here shows one and hides the
     * other, so that is left to the caller.
     */
    @NonNull
    public final ConstraintLayout clHistory;

    @NonNull
    public final ConstraintLayout clSearchResult;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView expendIv;

    @NonNull
    public final FlexboxLayout flexBox;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivHistoryDelete;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final View line;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvHistory;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Many arguments are ImageView, so swapping two of them compiles unnoticed; pass them in the
     * declared order.
     */
    public PartyHomeSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clHistory, @NonNull ConstraintLayout clSearchResult, @NonNull EditText etSearch, @NonNull ImageView expendIv, @NonNull FlexboxLayout flexBox, @NonNull ImageView ivBack, @NonNull ImageView ivHistoryDelete, @NonNull ImageView ivSearch, @NonNull View line, @NonNull TabLayout tabLayout, @NonNull TextView tvHistory, @NonNull ImageView ivClear, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.clHistory = clHistory;
        this.clSearchResult = clSearchResult;
        this.etSearch = etSearch;
        this.expendIv = expendIv;
        this.flexBox = flexBox;
        this.ivBack = ivBack;
        this.ivHistoryDelete = ivHistoryDelete;
        this.ivSearch = ivSearch;
        this.line = line;
        this.tabLayout = tabLayout;
        this.tvHistory = tvHistory;
        this.ivClear = ivClear;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
