/*
 * Posts each event task to the handler, delayed by its getTimestamp value.
 */
package app.party.event

import android.os.Handler

class EventDispatcher(private val handler: Handler) {
    fun dispatch(event: EventTask) {
        handler.postDelayed(event, event.getTimestamp())
    }
}
