package common

import analytics.Analytics
import com.sylabex.ofo.business.analyse.GAEvent

/** Adds two pairs to this event and tracks it. */
fun GAEvent.addParams(k1: String, v1: Any?, k2: String, v2: Any?) = Analytics.addParams(this, k1, v1, k2, v2)
