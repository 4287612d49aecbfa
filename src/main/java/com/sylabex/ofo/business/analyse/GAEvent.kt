/*
 * Builds one analytics event as a name plus a JSONObject of properties, and sends it in the
 * background to GAModel. The setters, builder forms and aliases all write into that one object,
 * and a put that fails is printed or logged while the event carries on. track copies the
 * properties and adds uuid, virtual_uid and user_id to the copy. It then launches GAModel.track on
 * a coroutine scope backed by one shared five-thread executor, while pendingCount counts sends not
 * yet finished. trackOncePerApp sends only the first event with a given name and property text in
 * each process.
 */
package com.sylabex.ofo.business.analyse

import android.text.TextUtils
import app.executor.RouterThreadPoolExecutor
import com.valdator.app.analyse.GAModel
import com.sylabex.DeviceInfo
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.LogUtils
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * properties is a plain JSONObject that every setter writes without locking, so an event should be
 * built on one thread before it is tracked.
 */
class GAEvent(private val eventName: String) {
    /**
     * Holds only the caller's fields; the device and user ids go into a copy made in track, never
     * into this object.
     */
    private val properties: JSONObject = JSONObject()

    /** A click event of the page, element and campaign (as A_2.g builds one). */
    constructor(pageName: String, pageElement: String, campaign: String) : this("click") {
        setPageName(pageName)
        setPageElement(pageElement)
        setCampaign(campaign)
    }

    /** An event with these properties already put. */
    constructor(eventName: String, vararg properties: Pair<String, Any?>) : this(eventName) {
        // A later pair with a repeated key replaces the earlier one, and a null value removes the
        // key, as JSONObject.put does.
        for ((key, value) in properties) put(key, value)
    }

    /**
     * Each JvmName moves the function's Java name off the one its matching property's setter
     * compiles to, so from Java setPageName is the property setter and this family appears as
     * setPageNameValue, setActionValue and so on.
     */
    @JvmName("setActionValue")
    fun setAction(action: String): GAEvent {
        try {
            properties.put("action", action)
        } catch (e: Exception) {
            // Failures here and in setPartyId go through LogUtils, while the other setters only
            // print the stack trace.
            LogUtils.logException(e, "action")
        }
        return this
    }

    @JvmName("setPageNameValue")
    fun setPageName(pageName: String) {
        try {
            properties.put("page_name", pageName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmName("setCampaignValue")
    fun setCampaign(campaign: String) {
        try {
            properties.put("campaign", campaign)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmName("setPageElementValue")
    fun setPageElement(pageElement: String) {
        try {
            properties.put("page_element", pageElement)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setPartyId(partyId: String) {
        try {
            properties.put("party_id", partyId)
        } catch (e: Exception) {
            LogUtils.logException(e, "partyId")
        }
    }

    @JvmName("setSourceValue")
    fun setSource(source: String) {
        try {
            properties.put("source", source)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Value comes before key here, as in putLong and addData, but after it in putFloat, putString
     * and putBoolean.
     */
    fun putInt(`val`: Int, key: String): GAEvent {
        try {
            properties.put(key, `val`)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    fun putLong(`val`: Long, key: String): GAEvent {
        try {
            properties.put(key, `val`)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    fun putFloat(key: String, `val`: Float): GAEvent {
        try {
            properties.put(key, `val`)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    /**
     * A null value removes key from the properties instead of storing a JSON null.
     */
    fun putString(key: String, `val`: String?): GAEvent {
        try {
            properties.put(key, `val`)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    fun putBoolean(key: String, `val`: Boolean): GAEvent {
        try {
            properties.put(key, `val`)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    /** The standard fields, read back from the properties and set under their own names. */
    var pageName: String
        get() = properties.optString("page_name")
        set(value) = setPageName(value)

    /**
     * optString gives a blank string, never null, when the key is unset.
     */
    var pageElement: String
        get() = properties.optString("page_element")
        set(value) = setPageElement(value)

    var campaign: String
        get() = properties.optString("campaign")
        set(value) = setCampaign(value)

    var source: String
        get() = properties.optString("source")
        set(value) = setSource(value)

    /**
     * The braces drop the GAEvent that setAction returns, because a property setter must return
     * Unit.
     */
    var action: String
        get() = properties.optString("action")
        set(value) { setAction(value) }

    /** Builder forms of the setters: each returns the event. */
    fun pageName(value: String): GAEvent = apply { setPageName(value) }

    fun pageElement(value: String): GAEvent = apply { setPageElement(value) }

    fun campaign(value: String): GAEvent = apply { setCampaign(value) }

    fun source(value: String): GAEvent = apply { setSource(value) }

    fun type(value: String): GAEvent = apply { setType(value) }

    fun from(value: String): GAEvent = put("from", value)

    /** The names some callers set the standard fields by. */
    fun setPage(value: String) = setPageName(value)

    fun setName(value: String) = setPageName(value)

    fun setElement(value: String) = setPageElement(value)

    fun setElementName(value: String) = setPageElement(value)

    fun setModule(value: String) = setCampaign(value)

    fun setCategory(value: String) = setCampaign(value)

    fun setPlace(value: String) = setCampaign(value)

    fun setPageModule(value: String) = setCampaign(value)

    /**
     * Only adds an event_name property; the name passed to GAModel is still the constructor's
     * eventName.
     */
    fun setEventName(value: String) = put("event_name", value)

    fun page(value: String): GAEvent = pageName(value)

    fun element(value: String): GAEvent = pageElement(value)

    fun module(value: String): GAEvent = campaign(value)

    fun extra(key: String, value: Any?): GAEvent = put(key, value)

    fun setBtype(value: String) = put("b_type", value)

    fun setRId(value: String) = put("r_id", value)

    /**
     * Despite its name, this writes page_name, not the event name.
     */
    fun setEvent(value: String) = setPageName(value)

    fun log() = track()

    fun post() = track()

    fun addData(value: Any?, key: String): GAEvent = put(key, value)

    fun setType(value: String) {
        put("type", value)
    }

    fun setRoomId(roomId: String) {
        put("room_id", roomId)
    }

    /** Adds [key] with [value] of any JSON type; a value JSON can't hold is printed and left out. */
    fun put(key: String, value: Any?): GAEvent {
        // Returns this even when the put fails, so a chain of calls carries on.
        try {
            properties.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    fun property(key: String, value: Any?): GAEvent = put(key, value)

    fun addParam(key: String, value: Any?): GAEvent = put(key, value)

    fun putParam(key: String, value: Any?): GAEvent = put(key, value)

    /**
     * Lets callers write event["key"] = value; in that form the returned event is discarded.
     */
    operator fun set(key: String, value: Any?): GAEvent = put(key, value)

    /** [track] under the names some callers use. */
    fun send() = track()

    fun trackEvent() = track()

    fun logEvent() = track()

    fun report() = track()

    /** Adds [pairs] and tracks the event. */
    fun send(vararg pairs: Pair<String, Any?>) {
        // With no pairs this just tracks the event.
        for ((key, value) in pairs) put(key, value)
        track()
    }

    /**
     * Tracks the event only the first time an event of this name with these properties is
     * tracked this way while the app runs.
     */
    fun trackOncePerApp() {
        // The key is eventName followed by the current JSON text, so any changed value makes a new
        // key, while the ids added in track are not part of it. The key is recorded before track
        // runs, so if building the copy then fails, the event is never retried.
        if (trackedOnce.add(eventName + properties.toString())) track()
    }

    /**
     * Builds the copy on the calling thread and sends it on the executor, returning without
     * waiting for the send.
     */
    fun track() {
        val properties: JSONObject
        try {
            // Copying through the JSON text gives the coroutine a snapshot, so puts made after
            // track don't reach the sent event.
            properties = JSONObject(this.properties.toString())
            // Any exception while building the copy is logged and the event is dropped, before
            // pendingCount is touched.
            properties.put("uuid", DeviceInfo.uuid)
            properties.put("virtual_uid", LoginModel.currentUser.virtual_uid)
            properties.put("user_id", LoginModel.currentUser.user_id)
        } catch (e: Exception) {
            LogUtils.logError(
                TAG,
                "GAEvent.track build properties error, msg:" + e.localizedMessage
            )
            return
        }
        // Incremented before launch and decremented in the coroutine's finally, so it counts sends
        // still queued or running; at 51 outstanding a warning with the queue size is logged, and
        // the event is still sent.
        val pending = pendingCount.incrementAndGet()
        if (pending > 50) {
            val message = "track backpressure event=$eventName pending=$pending queue=${executor.queue.size}"
            val builder = StringBuilder()
            if (!TextUtils.isEmpty(message)) {
                builder.append(message)
            }
            val text = builder.toString()
            if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(text)) {
                LogUtils.log(5, 2, TAG, text)
            }
        }
        // SupervisorJob keeps one failed send from cancelling the shared scope, and the catch logs
        // any Throwable so none escapes to the executor thread.
        scope.launch {
            try {
                GAModel.getInstance().track(eventName, properties)
            } catch (e: Throwable) {
                LogUtils.logError(TAG, "GAEvent.track error, msg:" + e.localizedMessage)
            } finally {
                // Runs even when GAModel.track throws, which keeps pendingCount balanced.
                pendingCount.decrementAndGet()
            }
        }
    }

    companion object {
        private val TAG = "GAEvent"
        /** Counts of events; callers read them under both names. */
        @JvmField
        val analyticsCounter = AtomicInteger(0)

        /**
         * The same AtomicInteger as analyticsCounter, not a copy, so a change made through either
         * name shows through both.
         */
        @JvmField
        val eventCount: AtomicInteger = analyticsCounter

        /**
         * Synchronized so trackOncePerApp can be called from any thread; nothing removes entries,
         * so the set lasts as long as the process.
         */
        private val trackedOnce: MutableSet<String> = java.util.Collections.synchronizedSet(HashSet())

        /** New events of the common kinds: a click, an impression ("impr") and a page view ("pv"). */
        @JvmStatic
        fun click() = GAEvent("click")

        @JvmStatic
        fun clickEvent() = GAEvent("click")

        @JvmStatic
        fun eventClick() = GAEvent("click")

        @JvmStatic
        fun create() = GAEvent("click")

        @JvmStatic
        fun impr() = GAEvent("impr")

        @JvmStatic
        fun imprEvent() = GAEvent("impr")

        @JvmStatic
        fun eventImpression() = GAEvent("impr")

        @JvmStatic
        fun pvEvent() = GAEvent("pv")
        /**
         * Shared by every GAEvent instance, so the warning threshold in track applies to all
         * events together.
         */
        private val pendingCount = AtomicInteger(0)
        /**
         * Five threads and a queue of 500. When the queue is full, CallerRunsPolicy runs the new
         * task on the thread that submitted it.
         */
        private val executor: RouterThreadPoolExecutor = RouterThreadPoolExecutor(
            5,
            5,
            60,
            TimeUnit.SECONDS, LinkedBlockingQueue(500),
            GAEventThreadFactory(),
            ThreadPoolExecutor.CallerRunsPolicy(),
            "\u200bcom.sylabex.ofo.business.analyse.GAEvent"
        ).apply {
            // Lets even the five core threads stop after 60 s idle, so the pool holds no threads
            // while no events are being sent.
            allowCoreThreadTimeOut(true)
        }

        // Shared scope that runs tracking work on the bounded executor.
        private val scope = CoroutineScope(
            executor.asCoroutineDispatcher() + SupervisorJob()
        )
    }
}
