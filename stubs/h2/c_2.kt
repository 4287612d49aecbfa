// Stand-in for the Facebook SDK's ANR handler under the short name the code calls: a_4 marks it
// started; a() would send the stored ANR reports to Facebook, which is not reachable here, so the
// reports stay on the device.
package h2

import java.util.concurrent.atomic.AtomicBoolean

object c_2 {
    @JvmField val a_4 = AtomicBoolean(false)

    /** Sends the stored ANR reports: no Facebook server here. */
    @JvmStatic
    fun a() {
    }
}
