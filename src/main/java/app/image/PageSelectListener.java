/*
 * Adapts ViewPager2 page selection to a Kotlin callback that receives the selected position.
 */
package app.image;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PageSelectListener extends ViewPager2.OnPageChangeCallback {
    public final Function1<Integer, Unit> callback;

    public PageSelectListener(Function1<Integer, Unit> callback) {
        this.callback = callback;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        Function1<Integer, Unit> function1;
        super.onPageSelected(position);
        // A null callback leaves only the superclass call, so selections are ignored.
        if ((function1 = this.callback) == null) {
            return;
        }
        function1.invoke(Integer.valueOf(position));
    }
}
