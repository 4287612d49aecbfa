package com.applovin.exoplayer2.shared.internal

import com.sylabex.ofo.business.analyse.GAEvent

/** Tracks button clicks. */
object RequestParams {
    /** Tracks a click on [pageElement] of [pageName] within [campaign]. */
    @JvmStatic
    fun logButtonClick(pageName: String, pageElement: String, campaign: String) {
        val event = GAEvent("click")
        event.setPageName(pageName)
        event.setPageElement(pageElement)
        event.setCampaign(campaign)
        event.track()
    }
}
