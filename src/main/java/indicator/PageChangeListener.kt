package indicator

/** Told the position of the page the user picked. */
interface PageChangeListener {
    fun onPositionSelected(index: Int)
}
