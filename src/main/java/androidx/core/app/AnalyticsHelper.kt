package androidx.core.app

import analytics.AnalyticsManager
import com.sylabex.ofo.business.analyse.GAEvent

/** The analytics SDK holder and a one-pair event builder, for the callers that import them here. */
object AnalyticsHelper {
    @JvmStatic
    fun getInstance(): AnalyticsManager = AnalyticsManager.getInstance()

    /** The event [name] holding [key] = [value], not yet tracked. */
    @JvmStatic
    fun newEvent(name: String, key: String, value: Any?): GAEvent = GAEvent(name).put(key, value)
}
