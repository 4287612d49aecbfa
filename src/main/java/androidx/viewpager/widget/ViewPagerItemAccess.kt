package androidx.viewpager.widget

/** Reads the package-private page position of ViewPager's item records for code outside this package. */
object ViewPagerItemAccess {
    /** item: a ViewPager.ItemInfo. */
    @JvmStatic
    fun position(item: Any): Int = (item as ViewPager.ItemInfo).position
}
