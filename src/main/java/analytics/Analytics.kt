/*
 * Turns either a name with two key/value pairs, or a page name, element and campaign, into a
 * GAEvent, and can also track it. Every public builder ends in build or impression and returns the
 * event untracked, so the caller still has to track it. Every public method that takes a GAEvent
 * ends in putAndTrack0, which adds the pairs and then calls track. Each value passes through put,
 * which picks GAEvent's typed setter by the value's runtime type. The object keeps no state of its
 * own, and a few string and list helpers sit beside the event code.
 */
package analytics

import com.sylabex.ofo.business.analyse.GAEvent

/**
 * Builds GAEvents from key/value pairs and sends them.
 *
 * The callers use many names for the same three jobs:
 * - build an event from its name and two pairs (create, createEvent, newEvent, event, ...);
 * - build an impression ("impr") from page name, page element and campaign (the three-string forms);
 * - add two pairs to an event and track it (addParams, putParams, putAndTrack, logEvent, ...).
 */
object Analytics {

    /**
     * Int, Long, Boolean and Float go to their typed setters; putInt and putLong are handed the
     * value before the key. Anything else, Double and Char included, is stored as its string, and
     * a null value reaches putString as null.
     */
    private fun put(event: GAEvent, key: String, value: Any?) {
        when (value) {
            is Int -> event.putInt(value, key)
            is Long -> event.putLong(value, key)
            is Boolean -> event.putBoolean(key, value)
            is Float -> event.putFloat(key, value)
            else -> event.putString(key, value?.toString())
        }
    }

    /**
     * k1's pair is put before k2's, so with equal keys the second put comes last; the event is
     * never tracked here.
     */
    private fun build(name: String, k1: String, v1: Any?, k2: String, v2: Any?): GAEvent {
        val event = GAEvent(name)
        put(event, k1, v1)
        put(event, k2, v2)
        return event
    }

    /** An impression of [pageElement] on [pageName] within [campaign]. */
    private fun impression(pageName: String, pageElement: String, campaign: String): GAEvent {
        // The three impression fields are set through GAEvent's own setters rather than through
        // put.
        val event = GAEvent("impr")
        event.setPageName(pageName)
        event.setPageElement(pageElement)
        event.setCampaign(campaign)
        return event
    }

    /**
     * Works on the caller's event in place: both pairs are added before track is called, and
     * nothing is returned.
     */
    private fun putAndTrack0(event: GAEvent, k1: String, v1: Any?, k2: String, v2: Any?) {
        put(event, k1, v1)
        put(event, k2, v2)
        event.track()
    }

    // ---- builders: the event is returned untracked ----

    @JvmStatic fun create(name: String, k1: String, v1: Any?, k2: String, v2: Any?) = build(name, k1, v1, k2, v2)
    /**
     * Each call makes a fresh GAEvent, so two calls with equal arguments give two separate events.
     */
    @JvmStatic fun createEvent(name: String, k1: String, v1: Any?, k2: String, v2: Any?) = build(name, k1, v1, k2, v2)
    @JvmStatic fun newEvent(name: String, k1: String, v1: Any?, k2: String, v2: Any?) = build(name, k1, v1, k2, v2)
    @JvmStatic fun event(name: String, k1: String, v1: Any?, k2: String, v2: Any?) = build(name, k1, v1, k2, v2)
    @JvmStatic fun buildEvent(name: String, k1: String, v1: Any?, k2: String, v2: Any?) = build(name, k1, v1, k2, v2)
    @JvmStatic fun createWithLabel(name: String, k1: String, v1: Any?, k2: String, v2: Any?) = build(name, k1, v1, k2, v2)
    @JvmStatic fun startEvent(name: String, k1: String, v1: Any?, k2: String, v2: Any?) = build(name, k1, v1, k2, v2)
    /**
     * Despite its name, this overload only builds; the track that takes a GAEvent is the one that
     * tracks.
     */
    @JvmStatic fun track(name: String, k1: String, v1: Any?, k2: String, v2: Any?) = build(name, k1, v1, k2, v2)

    /**
     * These three-string overloads are told apart from the five-argument builders by argument
     * count, and each gives an "impr" event.
     */
    @JvmStatic fun create(pageName: String, pageElement: String, campaign: String) = impression(pageName, pageElement, campaign)
    @JvmStatic fun createEvent(pageName: String, pageElement: String, campaign: String) = impression(pageName, pageElement, campaign)
    @JvmStatic fun newEvent(pageName: String, pageElement: String, campaign: String) = impression(pageName, pageElement, campaign)
    @JvmStatic fun buildEvent(pageName: String, pageElement: String, campaign: String) = impression(pageName, pageElement, campaign)
    @JvmStatic fun newPageEvent(pageName: String, pageElement: String, campaign: String) = impression(pageName, pageElement, campaign)
    @JvmStatic fun createPageEvent(pageName: String, pageElement: String, campaign: String) = impression(pageName, pageElement, campaign)

    // ---- add two pairs and track ----

    @JvmStatic fun addParams(event: GAEvent, k1: String, v1: Any?, k2: String, v2: Any?) = putAndTrack0(event, k1, v1, k2, v2)
    /**
     * Each of these names runs putAndTrack0, so calling two of them on one event adds the pairs
     * twice and calls track twice.
     */
    @JvmStatic fun putParams(event: GAEvent, k1: String, v1: Any?, k2: String, v2: Any?) = putAndTrack0(event, k1, v1, k2, v2)
    @JvmStatic fun putAndTrack(event: GAEvent, k1: String, v1: Any?, k2: String, v2: Any?) = putAndTrack0(event, k1, v1, k2, v2)
    @JvmStatic fun logEvent(event: GAEvent, k1: String, v1: Any?, k2: String, v2: Any?) = putAndTrack0(event, k1, v1, k2, v2)
    @JvmStatic fun track(event: GAEvent, k1: String, v1: Any?, k2: String, v2: Any?) = putAndTrack0(event, k1, v1, k2, v2)
    @JvmStatic fun putAndLog(event: GAEvent, k1: String, v1: Any?, k2: String, v2: Any?) = putAndTrack0(event, k1, v1, k2, v2)
    @JvmStatic fun sendEvent(event: GAEvent, k1: String, v1: Any?, k2: String, v2: Any?) = putAndTrack0(event, k1, v1, k2, v2)
    @JvmStatic fun send(event: GAEvent, k1: String, v1: Any?, k2: String, v2: Any?) = putAndTrack0(event, k1, v1, k2, v2)
    @JvmStatic fun logWithParams(event: GAEvent, k1: String, v1: Any?, k2: String, v2: Any?) = putAndTrack0(event, k1, v1, k2, v2)
    @JvmStatic fun addProperties(event: GAEvent, k1: String, v1: Any?, k2: String, v2: Any?) = putAndTrack0(event, k1, v1, k2, v2)
    @JvmStatic fun report(event: GAEvent, k1: String, v1: Any?, k2: String, v2: Any?) = putAndTrack0(event, k1, v1, k2, v2)
    @JvmStatic fun putPairs(event: GAEvent, k1: String, v1: Any?, k2: String, v2: Any?) = putAndTrack0(event, k1, v1, k2, v2)
    @JvmStatic fun putStrings(event: GAEvent, k1: String, v1: Any?, k2: String, v2: Any?) = putAndTrack0(event, k1, v1, k2, v2)
    @JvmStatic fun addParamsAndLog(event: GAEvent, k1: String, v1: Any?, k2: String, v2: Any?) = putAndTrack0(event, k1, v1, k2, v2)
    @JvmStatic fun withParams(event: GAEvent, k1: String, v1: Any?, k2: String, v2: Any?) = putAndTrack0(event, k1, v1, k2, v2)
    @JvmStatic fun putParamsAndTrack(event: GAEvent, k1: String, v1: Any?, k2: String, v2: Any?) = putAndTrack0(event, k1, v1, k2, v2)
    @JvmStatic fun putAndSend(event: GAEvent, k1: String, v1: Any?, k2: String, v2: Any?) = putAndTrack0(event, k1, v1, k2, v2)
    @JvmStatic fun log(event: GAEvent, k1: String, v1: Any?, k2: String, v2: Any?) = putAndTrack0(event, k1, v1, k2, v2)
    @JvmStatic fun trackWithParams(event: GAEvent, k1: String, v1: Any?, k2: String, v2: Any?) = putAndTrack0(event, k1, v1, k2, v2)
    @JvmStatic fun sendWith(event: GAEvent, k1: String, v1: Any?, k2: String, v2: Any?) = putAndTrack0(event, k1, v1, k2, v2)
    @JvmStatic fun appendEvent(event: GAEvent, k1: String, v1: Any?, k2: String, v2: Any?) = putAndTrack0(event, k1, v1, k2, v2)
    @JvmStatic fun addAndTrack(event: GAEvent, k1: String, v1: Any?, k2: String, v2: Any?) = putAndTrack0(event, k1, v1, k2, v2)

    // ---- string helpers merged here ----

    /** prefix + value + suffix, left open for more appends. */
    @JvmStatic
    fun buildMessage(prefix: String?, value: Any?, suffix: String?): StringBuilder =
        StringBuilder().append(prefix).append(value).append(suffix)

    /**
     * Kotlin's String?.plus writes a null prefix or value as "null", so buildUrl(null, 5) gives
     * "null5".
     */
    @JvmStatic
    fun buildUrl(prefix: String?, value: Any?): String = prefix + value

    // ---- more names for the same jobs ----

    @JvmStatic fun build(pageName: String, pageElement: String, campaign: String) = impression(pageName, pageElement, campaign)
    @JvmStatic fun buildPageEvent(pageName: String, pageElement: String, campaign: String) = impression(pageName, pageElement, campaign)
    /**
     * This public five-argument put tracks the event, unlike the private three-argument put that
     * only stores one pair; Kotlin picks between them by argument count.
     */
    @JvmStatic fun put(event: GAEvent, k1: String, v1: Any?, k2: String, v2: Any?) = putAndTrack0(event, k1, v1, k2, v2)
    @JvmStatic fun appendParams(event: GAEvent, k1: String, v1: Any?, k2: String, v2: Any?) = putAndTrack0(event, k1, v1, k2, v2)
    @JvmStatic fun logWith(event: GAEvent, k1: String, v1: Any?, k2: String, v2: Any?) = putAndTrack0(event, k1, v1, k2, v2)
    @JvmStatic fun putParamsAndLog(event: GAEvent, k1: String, v1: Any?, k2: String, v2: Any?) = putAndTrack0(event, k1, v1, k2, v2)

    /** The params map of two pairs that a request sends. */
    @JvmStatic
    fun paramsOf(k1: String, v1: Any?, k2: String, v2: Any?): HashMap<String, Any?> = hashMapOf(k1 to v1, k2 to v2)

    /** The entry [n] places from the end of [list] (1 is the last). */
    @JvmStatic
    fun getFromEnd(list: List<*>, n: Int): Any? = list[list.size - n]

    /**
     * The parts joined into one string. When the first is a StringBuilder the others are appended
     * to it, and its text is returned.
     */
    @JvmStatic
    fun concat(vararg parts: Any?): String {
        // With no parts, first is null and the join below gives an empty string.
        val first = parts.firstOrNull()
        // A StringBuilder first part is changed in place: concat(StringBuilder("a"), 1, "b")
        // leaves the builder holding "a1b" and returns "a1b".
        if (first is StringBuilder) {
            for (i in 1 until parts.size) first.append(parts[i])
            return first.toString()
        }
        // Otherwise every part, a null one written as "null", is joined with no separator:
        // concat("x", null, 2) gives "xnull2".
        return parts.joinToString("") { it.toString() }
    }
}
