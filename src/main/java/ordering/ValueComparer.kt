package ordering

/** Compares two keys in their natural order, null first. */
object ValueComparer {
    fun <T : Comparable<*>> compare(a: T?, b: T?): Int = compareValues(a, b)
}
