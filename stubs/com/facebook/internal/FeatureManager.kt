// Stand-in for the Facebook SDK's FeatureManager: the SDK features the code checks.
package com.facebook.internal

class FeatureManager private constructor() {
    enum class Feature {
        CrashReport,
        ErrorReport,
        AnrReport,
        CrashShield,
        ThreadCheck,
    }
}
