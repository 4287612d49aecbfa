// Stand-in for the Facebook SDK's FeatureManager checks under the short name the code calls. Which
// SDK features are on comes from the app's Facebook settings, which don't exist here: every
// feature is off.
package e2

import app.web.r_2
import com.facebook.internal.FeatureManager

object w_2 {
    /** Tells the callback whether the feature is on (checkFeature). */
    @JvmStatic
    fun a(callback: r_2, feature: FeatureManager.Feature) {
        callback.e(b(feature))
    }

    /** Whether the feature is on (isEnabled). */
    @JvmStatic
    fun b(feature: FeatureManager.Feature): Boolean = false
}
