package pager

import androidx.viewpager2.widget.ViewPager2

/** Calls [onSelected] with the position of each page this pager settles on. */
fun ViewPager2.addPageChangeListener(onSelected: (Int) -> Unit) = ViewPagerExt.onPageSelected(this, onSelected)
