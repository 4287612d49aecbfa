/*
 * Holds a user detail screen's LinearLayout root and ten children passed in by the caller, plus
 * one lookup done on demand through getGuideView. The photo ViewPager2 and CircleIndicator2 are
 * held side by side; nothing here ties the indicator to the pager.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.sylabex.compat.BaseToolbar;
import com.sylabex.ui.common.CircleIndicator2;

/**
 * A user's detail screen: the photo pager with its indicator and the name, age, country and bio lines.
 */
public final class UserDetailBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView addedYou;

    @NonNull
    public final TextView age;

    @NonNull
    public final TextView bio;

    @NonNull
    public final TextView country;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final CircleIndicator2 indicator;

    @NonNull
    public final ImageView more;

    @NonNull
    public final TextView nickname;

    @NonNull
    public final BaseToolbar toolbar;

    @NonNull
    public final ViewPager2 viewPager;

    public UserDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView addedYou, @NonNull TextView age, @NonNull TextView bio, @NonNull TextView country, @NonNull ImageView backButton, @NonNull CircleIndicator2 indicator, @NonNull ImageView more, @NonNull TextView nickname, @NonNull BaseToolbar toolbar, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.addedYou = addedYou;
        this.age = age;
        this.bio = bio;
        this.country = country;
        this.backButton = backButton;
        this.indicator = indicator;
        this.more = more;
        this.nickname = nickname;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** The photo guide over the pager (R.id.guide_view), as on the profile preview. */
    public View getGuideView() {
        // findViewById checks the root and all its descendants on every call, caches nothing, and
        // returns null when no view has that id, so callers must handle null. R is named in full
        // because this file imports none.
        return rootView.findViewById(com.sylabex.ofo.R.id.guide_view);
    }

}
