// Stand-in for the Facebook SDK's GraphRequestBatch under the short name the code builds: the
// Graph requests to send together.
package Q1

class I_2(requests: Collection<F_2>) {
    @JvmField
    val requests: MutableList<F_2> = ArrayList(requests)
}
