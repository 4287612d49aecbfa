/*
 * Handles taps on BoostEntryView. Both actions log the same home boost click. Action 0 then starts
 * a boost from source "home_button", and any other action opens BoostTimeDialog instead.
 */
package com.sylabex.ofo.business.home.boost

import analytics.Analytics

import com.sylabex.ofo.business.analyse.GAEvent
import ui.UiUtils

class BoostEntryClickListener(private val entryView: BoostEntryView, private val action: Int) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View) {
        when(action) {
            0 -> {
                GAEvent("click").let {
                    it.putString("page_name", "home")
                    Analytics.putAndLog(it, "page_element", "boost", "campaign", "social")
                }
                // hasPhoto true lets startBoostNow divert to BoostPhotoDialog when the first photo
                // is curbed or deleted.
                BoostNowHelper.startBoostNow(entryView.context, "home_button", true)
            }
            else -> {
                GAEvent("click").let {
                    it.putString("page_name", "home")
                    Analytics.putAndLog(it, "page_element", "boost", "campaign", "social")
                }
                UiUtils.showDialog(entryView.context, BoostTimeDialog())
            }
        }
    }

}
