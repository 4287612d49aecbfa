// Stand-in for one of the Facebook SDK's app-event features under the short name the code calls:
// b is whether it is on; a() starts it, which loads its rules from the app's Facebook settings;
// none exist here.
package W1

import java.util.concurrent.atomic.AtomicBoolean

object j_2 {
    @JvmField val b = AtomicBoolean(false)

    /** Starts the feature: no rules to load here. */
    @JvmStatic
    fun a() {
    }
}
