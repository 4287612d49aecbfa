// The Facebook SDK's report orderings under the short name the code builds: kind 9 orders error
// reports (ErrorReportData) newest first.
package I

import com.facebook.internal.instrument.errorreport.ErrorReportData

class b_2(@JvmField val kind: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        when (kind) {
            9 -> {
                val first = (o1 as ErrorReportData).timestamp ?: 0L
                val second = (o2 as ErrorReportData).timestamp ?: 0L
                return second.compareTo(first)
            }
        }
        throw IllegalStateException("I.b_2: no ordering of kind $kind")
    }
}
