// Stand-in for one of the Facebook SDK's app-event features under the short name the code calls:
// f is whether it is on.
package T1

import java.util.concurrent.atomic.AtomicBoolean

object e_2 {
    @JvmField val f = AtomicBoolean(false)
}
