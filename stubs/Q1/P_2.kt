// Stand-in for the Facebook SDK's auto-logging setting under the short name the code checks: the
// SDK logs app events and reports on its own only for an app configured with a Facebook app id,
// and none is configured here.
package Q1

object P_2 {
    /** Whether the SDK logs and reports on its own. */
    @JvmStatic
    fun c(): Boolean = false
}
