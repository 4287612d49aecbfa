/*
 * Handles AppsFlyer conversion callbacks. On a first launch it logs af_first_launch to AppsFlyer,
 * tagged with the tracker's distinctId, and to Firebase. It then keeps the first conversion map it
 * receives in OfoApp.sharedMap.
 */
package com.sylabex

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.sylabex.ofo.util.LogUtils

class AppsFlyerConversionHandler(@JvmField val app: OfoApp) : AppsFlyerConversionListener {

    override fun onConversionDataSuccess(conversionDataMap: MutableMap<String, Any?>) {
        // The value is compared through toString, so a Boolean true and the string "true" both
        // count as a first launch.
        if (conversionDataMap.containsKey("is_first_launch") &&
            conversionDataMap["is_first_launch"].toString() == "true"
        ) {
            val params = HashMap<String, Any?>()
            params.put("af_customer_user_id", analytics.AnalyticsManager.getInstance().tracker.distinctId)
            AppsFlyerLib.getInstance().logEvent(app, "af_first_launch", params)
            LogUtils.logFirebaseEvent("af_first_launch")
        }
        // Later callbacks never replace a map that is already stored.
        if (OfoApp.sharedMap == null) {
            OfoApp.sharedMap = conversionDataMap
        }
    }

    override fun onConversionDataFail(errorMessage: String) {}

    override fun onAppOpenAttribution(attributionData: MutableMap<String, String>) {}

    override fun onAttributionFailure(errorMessage: String) {}
}
