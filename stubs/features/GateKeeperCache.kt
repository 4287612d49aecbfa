// The Facebook SDK's gatekeeper values, fetched from Facebook's server; none are fetched here, so
// the cache stays empty.
package features

object GateKeeperCache {
    val INSTANCE: GateKeeperCache get() = this

    @JvmField
    val values: MutableMap<String, Boolean> = HashMap()
}
