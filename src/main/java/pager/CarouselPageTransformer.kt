package pager

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/** Shows the pages beside the current one smaller, so the current page stands out. */
class CarouselPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val scale = (1f - 0.15f * abs(position)).coerceAtLeast(0.85f)
        page.scaleX = scale
        page.scaleY = scale
    }
}
