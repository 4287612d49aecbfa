/*
 * Routes a finished boost result either to an ad web page or to BoostHelper, depending on the flag
 * given at construction.
 */
package com.sylabex.ofo.business.home.boost

import com.valdator.app.ad.ui.AdWebLauncher
import tracker.ActivityTracker

internal class BoostResultCallback(private val fromOfficialMessage: Boolean) :
    (BoostEndResult) -> Unit {
    override fun invoke(result: BoostEndResult) {
        if (fromOfficialMessage) {
            // With no current activity, the result is dropped.
            ActivityTracker.currentActivity()?.let { activity ->
                AdWebLauncher.show(activity, result)
            }
        } else {
            // Without cached boost info, the result is ignored.
            if (BoostHelper.cachedBoostInfo != null) {
                BoostHelper.handleBoostResult(result, false)
            }
        }
    }

}
