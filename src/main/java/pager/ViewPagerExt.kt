package pager

import androidx.viewpager2.widget.ViewPager2
import app.image.addPageChangeListener as addPageSelectListener

/** Page-change helpers of ViewPager2. */
object ViewPagerExt {
    /** Calls [onSelected] with the position of each page the pager settles on. */
    @JvmStatic
    fun onPageSelected(pager: ViewPager2, onSelected: (Int) -> Unit) = pager.addPageSelectListener(onSelected)
}
