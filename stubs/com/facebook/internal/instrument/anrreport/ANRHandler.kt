// Stand-in for the Facebook SDK's ANR handler: enabled marks it started; sendANRReports() would
// send the stored ANR reports to Facebook, which is not reachable here, so the reports stay on the
// device.
package com.facebook.internal.instrument.anrreport

import java.util.concurrent.atomic.AtomicBoolean

object ANRHandler {
    @JvmField val enabled = AtomicBoolean(false)

    /** Sends the stored ANR reports: no Facebook server here. */
    @JvmStatic
    fun sendANRReports() {
    }
}
