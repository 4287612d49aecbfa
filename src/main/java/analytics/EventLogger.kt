package analytics

import com.sylabex.ofo.business.analyse.GAEvent

/** Builds and tracks GAEvents from key/value arrays (key, value, key, value ...), for Java callers. */
object EventLogger {
    private fun putAll(event: GAEvent, pairs: Array<out String?>): GAEvent {
        var i = 0
        while (i + 1 < pairs.size) {
            event.putString(pairs[i]!!, pairs[i + 1])
            i += 2
        }
        return event
    }

    /** The event [name] holding [pairs], not yet tracked. */
    @JvmStatic
    fun create(name: String, pairs: Array<out String?>): GAEvent = putAll(GAEvent(name), pairs)

    /** Adds [pairs] to [event] and tracks it. */
    @JvmStatic
    fun log(event: GAEvent, pairs: Array<out String?>) = putAll(event, pairs).track()
}
