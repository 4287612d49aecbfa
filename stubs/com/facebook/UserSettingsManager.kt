// Stand-in for the Facebook SDK's UserSettingsManager, its auto-logging setting: the SDK logs app
// events and reports on its own only for an app configured with a Facebook app id, and none is
// configured here.
package com.facebook

object UserSettingsManager {
    /** Whether the SDK logs and reports on its own. */
    @JvmStatic
    fun getAutoLogAppEventsEnabled(): Boolean = false
}
