package listener

/** Told the position of the page that became the selected one. */
fun interface PageChangeListener {
    fun onPageSelected(position: Int)
}
