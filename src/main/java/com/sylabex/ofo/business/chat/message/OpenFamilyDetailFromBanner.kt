/*
 * Success callback for a family detail fetch: when the result carries a family, it posts work to
 * AppHandler that opens the family detail screen from the currently tracked context, tagged with
 * the source "banner".
 */
package com.sylabex.ofo.business.chat.message

import com.sylabex.family.Family
import com.sylabex.family.FamilyDetail
import app.context.AppHelper
import tracker.ActivityTracker
import threading.AppHandler

internal object OpenFamilyDetailFromBanner : (FamilyDetail) -> Unit {
    override fun invoke(result: FamilyDetail) {
        result.family?.let {
            AppHandler.post {
                showFamilyBanner(it)
            }
        }
    }

    private fun showFamilyBanner(family: Family) {
        showBanner(family)
    }

    private fun showBanner(it: Family) {
        // With no tracked context at that moment, nothing is shown and no error is raised.
        val context = ActivityTracker.currentContext() ?: return
        AppHelper.showFamilyDetail(context as android.content.ContextWrapper, it, "banner")
    }
}
