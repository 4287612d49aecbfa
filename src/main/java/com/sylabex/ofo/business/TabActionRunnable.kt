package com.sylabex.ofo.business

import com.sylabex.ofo.business.analyse.GAEvent

class TabActionRunnable(val activity: MainActivity, val action: Int): Runnable {

    override fun run() {
        // Action 0 only refreshes unsent messages. Any other value starts an instant text match and tracks a
        // start_match event.
        if (action == 0) {
            val previousPage = MainActivity.lastReferPage
            activity.mainHomeViewModel.unsentMessages()
        } else {
            val previousPage = MainActivity.lastReferPage
            activity.mainHomeViewModel.startAutoTextMatch()
            GAEvent("instant_chat").apply {
                putString("action", "start_match")
                putString("source", "lack_im")
                track()
            }
        }
    }
}
