package tabbar

/** Told which tab of a VerticalTabLayout was selected. */
interface OnTabSelectListener {
    fun selectPage(position: Int)
}
