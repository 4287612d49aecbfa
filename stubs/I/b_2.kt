// The Facebook SDK's report orderings under the short name the code builds: kind 9 orders error
// reports (k2.a) newest first.
package I

class b_2(@JvmField val kind: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        when (kind) {
            9 -> {
                val first = (o1 as k2.a).c ?: 0L
                val second = (o2 as k2.a).c ?: 0L
                return second.compareTo(first)
            }
        }
        throw IllegalStateException("I.b_2: no ordering of kind $kind")
    }
}
