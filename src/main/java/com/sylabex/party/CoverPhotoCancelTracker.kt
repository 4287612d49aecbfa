/*
 * Tracks a homepage cover cancel: sets page, element and campaign on an event, then calls track().
 */
package com.sylabex.party

import androidx.work.n_2

internal object CoverPhotoCancelTracker : Function0<Unit> {
    override fun invoke() {
        val event = n_2.r()
        event.setPageName("homepage")
        event.setPageElement("cancel")
        event.setCampaign("cover")
        event.track()
    }
}
