package callback

/** The listeners registered on one owner, called in the order they were added. */
class ListenerList<T>(initialCapacity: Int) {
    val listeners: MutableList<T> = ArrayList(initialCapacity)
}
