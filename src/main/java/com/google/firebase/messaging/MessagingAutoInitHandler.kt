package com.google.firebase.messaging

import com.google.firebase.events.EventHandler
import com.sylabex.ofo.business.chat.SpamWordFilter

/**
 * The messaging auto-init listener [SpamWordFilter.initialize] subscribes when no explicit auto-init flag is
 * set: on a change of the data collection default it asks the filter again, and when auto-init is now on it
 * starts fetching the messaging token (the filter's secondary holds the messaging instance).
 */
class MessagingAutoInitHandler(@JvmField val owner: SpamWordFilter) : EventHandler {
    override fun handle(event: Any?) {
        if (owner.isDataCollectionEnabled()) {
            (owner.secondary as FirebaseMessaging).getToken()
        }
    }
}
