package mention

/** Told of every caret or selection move of a SelectionEditText. */
interface SelectionChangeListener {
    fun onSelectionChanged(selStart: Int, selEnd: Int)
}
