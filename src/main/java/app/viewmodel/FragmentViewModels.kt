package app.viewmodel

/** Collection helpers. */
object FragmentViewModels {
    /** The list in its smallest form: empty, a single-element list, or the list itself. */
    @JvmStatic
    fun <T> toSmartList(list: ArrayList<T>): List<T> = when (list.size) {
        0 -> emptyList()
        1 -> listOf(list[0])
        else -> list
    }
}
