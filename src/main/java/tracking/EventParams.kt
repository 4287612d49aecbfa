package tracking

import analytics.Analytics
import com.sylabex.ofo.business.analyse.GAEvent

/** Adds two pairs to this event and tracks it. */
fun GAEvent.putParams(k1: String, v1: Any?, k2: String, v2: Any?) = Analytics.putParams(this, k1, v1, k2, v2)
