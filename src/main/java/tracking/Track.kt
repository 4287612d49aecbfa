package tracking

import com.sylabex.ofo.business.analyse.GAEvent

/** Adds two parameters to the event and tracks it. */
fun GAEvent.track(k1: String, v1: Any?, k2: String, v2: Any?) = analytics.Analytics.track(this, k1, v1, k2, v2)
