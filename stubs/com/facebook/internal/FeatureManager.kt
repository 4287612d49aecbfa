// Stand-in for the Facebook SDK's FeatureManager: the SDK features the code checks. Which are on comes
// from the app's Facebook settings, which don't exist here: every feature is off.
package com.facebook.internal

import app.web.r_2

object FeatureManager {
    /** Tells the callback whether the feature is on. */
    @JvmStatic
    fun checkFeature(feature: Feature, callback: r_2) {
        callback.e(isEnabled(feature))
    }

    /** Whether the feature is on. */
    @JvmStatic
    fun isEnabled(feature: Feature): Boolean = false

    enum class Feature {
        CrashReport,
        ErrorReport,
        AnrReport,
        CrashShield,
        ThreadCheck,
    }
}
