// Stand-in for the Facebook SDK's app-event queue: events wait in store until a flush. There is
// no Facebook server here, so a flush hands them to nobody and empties the store.
package appevents

import com.facebook.appevents.FlushReason

object EventFlusher {
    /** The app events waiting for the next flush. */
    @JvmField
    val store: MutableList<Any> = ArrayList()

    @JvmStatic
    fun flush(reason: FlushReason) {
        synchronized(store) { store.clear() }
    }
}
