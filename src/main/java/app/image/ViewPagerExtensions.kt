/*
 * Registers a PageSelectListener built from the given position handler as a ViewPager2 page-change
 * callback.
 */
package app.image

import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.addPageChangeListener(function: ((position: Int) -> Unit)?) {
    registerOnPageChangeCallback(PageSelectListener(function))
}
