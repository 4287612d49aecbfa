// A Facebook SDK feature check waiting for its answer: which feature, and who hears the answer.
package features

import app.web.r_2
import com.facebook.internal.FeatureManager

class FeatureRequest(@JvmField val feature: FeatureManager.Feature, @JvmField val callback: Callback) {
    /** Hears whether the checked feature is on. */
    fun interface Callback {
        fun onCompleted(enabled: Boolean)
    }

    companion object {
        /** A request answered through the short-named FeatureManager callback. */
        @JvmStatic
        fun of(feature: FeatureManager.Feature, callback: r_2): FeatureRequest =
            FeatureRequest(feature, Callback { callback.e(it) })
    }
}
