package analytics

import com.sylabex.ofo.business.analyse.GAEvent

/** The event [name] with two pairs, not yet tracked. */
fun eventOf(name: String, k1: String, v1: Any?, k2: String, v2: Any?): GAEvent = Analytics.create(name, k1, v1, k2, v2)
