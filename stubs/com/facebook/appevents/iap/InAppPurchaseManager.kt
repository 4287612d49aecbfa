// Stand-in for the Facebook SDK's InAppPurchaseManager, its purchase auto-logging: enabled is whether
// it is on; startTracking() starts it, which loads its rules from the app's Facebook settings; none
// exist here.
package com.facebook.appevents.iap

import java.util.concurrent.atomic.AtomicBoolean

object InAppPurchaseManager {
    @JvmField val enabled = AtomicBoolean(false)

    /** Starts the purchase logging: no rules to load here. */
    @JvmStatic
    fun startTracking() {
    }
}
