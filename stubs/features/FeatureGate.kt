// Which Facebook SDK features are on: the answer of the FeatureManager checks, which have
// no Facebook settings here, so every feature is off.
package features

import com.facebook.internal.FeatureManager

object FeatureGate {
    val INSTANCE: FeatureGate get() = this

    @JvmStatic
    fun isEnabled(feature: FeatureManager.Feature): Boolean = FeatureManager.isEnabled(feature)
}
