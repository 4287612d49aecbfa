package comparison

/** kotlin.comparisons.compareValues under the name the comparators call. */
object Comparisons {
    @JvmStatic
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)
}
