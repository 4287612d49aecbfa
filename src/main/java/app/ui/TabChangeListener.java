/*
 * Page change listener that, on each page selection, gets the view type for that position from the
 * activity's f member and logs a c_2 event built from it through LiveDataUtils.logEvent; the
 * scroll callbacks do nothing.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

import com.google.android.ads.mediationtestsuite.activities.HomeActivity;
import com.google.android.ads.mediationtestsuite.utils.logging.TestSuiteTabViewEvent$ViewType;
import com.google.android.ads.mediationtestsuite.utils.logging.c_2;
import com.sylabex.ofo.util.LiveDataUtils;

public final class TabChangeListener implements ViewPager.OnPageChangeListener {
    public final HomeActivity activity;

    public TabChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        HomeActivity event = this.activity;
        TestSuiteTabViewEvent$ViewType type = event.f.viewTypeForPosition(position);
        // The event is built with the type and 0, and the activity is passed along with it.
        LiveDataUtils.logEvent(new c_2(type, 0), event);

    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
