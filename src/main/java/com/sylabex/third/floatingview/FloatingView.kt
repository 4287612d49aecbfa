/*
 * Keeps one app-wide floating view on screen. add(tag) builds the view that matches the tag, and
 * remove posts its removal to the main thread. attach and detach, driven by activity lifecycle
 * callbacks, move the view into the content frame of each resumed activity the tag allows. The
 * shared state is the view, the frame it goes into, the per-tag ignored activity names and the
 * current tag; add sets the tag before any layout params are read. Other constructors build the
 * same class as an untyped record: each sets mType and gives the five slots other meanings, read
 * back by getRate, send and onCancel.
 */
package com.sylabex.third.floatingview

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.r_2
import androidx.core.os.CancellationSignal
import androidx.core.view.ViewCompat
import androidx.fragment.app.A0_2
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.i_2
import androidx.fragment.app.l_2
import appcontext.AppContextHolder as AppProvider
import callbacks.ResultCallback
import callbacks.ResultHandler
import clock.TimeSource
import com.applovin.exoplayer2.j.m_2
import com.sylabex.OfoApp
import com.sylabex.ofo.util.AppUtils
import com.sylabex.party.dialog.animation.RemovalTask
import config.ConfigEntry
import config.ConfigValue
import events.PayloadEncoding
import events.PayloadMessage
import events.PayloadTransformer
import io.sentry.SpanId
import io.sentry.android.core.L_2
import io.sentry.Baggage as c_2
import io.sentry.protocol.SentryId
import io.sentry.util.TracingUtils as SamplingUtils
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import jobs.ScheduleJob
import kotlin.jvm.internal.s_2
import scheduling.TaskScheduler
import tasks.SetupTask
import transport.DeliveryChannel
import transport.DeliveryContext
import transport.DeliveryEvent
import transport.DeliveryRuntime
import transport.EncodedData

class FloatingView : CancellationSignal.OnCancelListener, ResultCallback {
    /**
     * Records which constructor built the instance. Only getRate branches on it (8 against
     * everything else); the other methods assume the slot shapes of their own type.
     */
    @JvmField var mType = 0
    /**
     * For the singleton this is the content frame of the resumed activity. attach sets it, and
     * detach clears it, as does attach on a disallowed activity. addViewToWindow adds nothing
     * while it is null.
     */
    @JvmField var mContainer: Any? = null
    /**
     * For the singleton this is the current FloatingMagnetView. Each ensure method may create it,
     * and the two party methods replace a view of another class.
     */
    @JvmField var mEnFloatingView: Any? = null
    @JvmField var mExtras: Any? = null
    /**
     * For an instance built by the int constructor with a type other than 3, 5, 6 or 8, this is
     * the map from tag to ignored class names. ignoreActivity and isShownIn cast it to that map,
     * so they need such an instance.
     */
    @JvmField var mIgnoredActivities: Any? = null
    /**
     * The tag given to add, cleared by remove whatever tag remove gets.
     */
    @JvmField var mCurrentTag: Any? = null

    /** The shown floating view and its container, under the names the removal task reads. */
    var enFloatingView: Any?
        get() = mEnFloatingView
        set(value) { mEnFloatingView = value }

    val container: Any?
        get() = mContainer

    /** Per tag, the activity class names the view is shown in; a tag with none is shown everywhere. */
    val targetActivities = HashMap<String?, MutableList<String>>()

    /**
     * Type 2: the slots take the config entry and the four values in the order view, container,
     * ignored activities, extras, tag.
     */
    constructor(entry: ConfigEntry?, first: ConfigValue?, second: ConfigValue?, third: ConfigValue?, fourth: ConfigValue?) {
        mType = 2
        mEnFloatingView = entry
        mContainer = first
        mIgnoredActivities = second
        mExtras = third
        mCurrentTag = fourth
    }

    // Types 3, 5 and 6 leave the fields empty; type 8 starts with fresh sentry values.
    constructor(type: Int) {
        mType = type
        if (type == 8) {
            mEnFloatingView = SentryId()
            mContainer = SpanId()
            mIgnoredActivities = null
            mCurrentTag = SamplingUtils.ensureBaggage(null, null, null, null)
            mExtras = null
        } else if (type != 3 && type != 5 && type != 6) {
            // The singleton that get() builds with type 0 takes this path, so its ignore map
            // exists before the setup task is handed to AppUtils.execute.
            mIgnoredActivities = HashMap<String?, MutableList<String?>?>()
            mExtras = HashMap<Any?, Any?>()
            Log.d("FloatingView", "FloatingView: constructor called")
            AppUtils.execute(SetupTask(this, 1))
        }
    }

    /**
     * The shorter sampling constructors fill missing rates and the profile rate with null, and
     * profileSampled with false. For example, FloatingView(true, 0.5) becomes this(true, 0.5,
     * null, false, null), so mExtras is false.
     */
    constructor(sampled: Boolean?) : this(sampled, null)

    constructor(sampled: Boolean?, rate: Double?) : this(sampled, rate, null, false, null)

    constructor(sampled: Boolean?, rate: Double?, secondRate: Double?) : this(sampled, rate, secondRate, false, null)

    constructor(sampled: Boolean?, rate: Double?, profileSampled: Boolean?, profileRate: Double?) : this(sampled, rate, null, profileSampled, profileRate)

    constructor(sampled: Boolean?, rate: Double?, secondRate: Double?, profileSampled: Boolean?, profileRate: Double?) {
        mType = 9
        mEnFloatingView = sampled
        mContainer = rate
        mIgnoredActivities = secondRate
        // A null sampled throws NullPointerException. profileSampled is only unboxed when sampled
        // is true, so (false, r, null, null, null) passes with mExtras false.
        mExtras = sampled!! && profileSampled!!
        mCurrentTag = profileRate
    }

    /**
     * Type 4 holds the parts send needs: context in the view slot, name in the tag slot, encoding
     * in the container, transformer in the ignored slot and channel in extras.
     */
    constructor(context: DeliveryContext?, name: String?, encoding: PayloadEncoding?, transformer: PayloadTransformer?, channel: DeliveryChannel?) {
        mType = 4
        mEnFloatingView = context
        mCurrentTag = name
        mContainer = encoding
        mIgnoredActivities = transformer
        mExtras = channel
    }

    constructor(handler: ResultHandler?) {
        mType = 7
        mExtras = handler
    }

    /**
     * Type 8: the tracing utility derives the baggage from source and flag and it is kept in the
     * tag slot; flag is also kept as is in extras.
     */
    constructor(first: SentryId?, second: SpanId?, third: SpanId?, source: c_2?, flag: Boolean?) {
        mType = 8
        mEnFloatingView = first
        mContainer = second
        mIgnoredActivities = third
        mCurrentTag = SamplingUtils.ensureBaggage(source, flag, null, null)
        mExtras = flag
    }

    /**
     * Copies a type-8 instance slot by slot and rebuilds the baggage through the constructor
     * above. An instance of another shape fails the casts with ClassCastException.
     */
    constructor(other: FloatingView) : this(
        other.mEnFloatingView as SentryId?,
        other.mContainer as SpanId?,
        other.mIgnoredActivities as SpanId?,
        other.mCurrentTag as c_2?,
        other.mExtras as Boolean?
    )

    constructor(view: View?, container: ViewGroup?, animationInfo: i_2?, controller: l_2?, operation: A0_2?) {
        mType = 1
        mCurrentTag = controller
        mEnFloatingView = view
        mContainer = container
        mIgnoredActivities = animationInfo
        mExtras = operation
    }

    override fun setData(data: Serializable?) {
        mEnFloatingView = data
    }

    /**
     * Turns the record into an error entry: the tag becomes "sqlite_error", the message goes to
     * the container slot and the details to the ignored slot.
     */
    override fun setGGData(message: String?, details: HashMap<*, *>?) {
        mCurrentTag = "sqlite_error"
        mContainer = message
        mIgnoredActivities = details
    }

    /**
     * The tag is stored before the checks because each ensure method lays the view out with
     * createLayoutParams, which reads it. An unknown tag only changes the stored tag, and the tags
     * differ, so at most one branch runs.
     */
    fun add(tag: String?) {
        Log.d("FloatingView", "add: tag=" + tag + ", view=null")

        mCurrentTag = tag
        if (TextUtils.equals(tag, "float_party")) {
            Log.d("FloatingView", "add: if(tag.equals(\"float_party\")) = true, ensuring PartyChat")
            ensurePartyChat(AppProvider.getApplication())
        }
        if (TextUtils.equals(tag, "voice_call")) {
            Log.d("FloatingView", "add: if(tag.equals(\"voice_call\")) = true, ensuring VoiceCall")
            ensureVoiceCall(AppProvider.getApplication())
        }
        if (TextUtils.equals(tag, "float_match")) {
            Log.d("FloatingView", "add: if(tag.equals(TYPE_MATCH)) = true, ensuring MatchView")
            ensureMatchView(AppProvider.getApplication())
        }
        if (TextUtils.equals(tag, "float_party_upvote")) {
            Log.d("FloatingView", "add: if(tag.equals(\"float_party_upvote\")) = true, ensuring PartyUpvote")
            ensurePartyUpvote(OfoApp.instance)
        }
    }

    /**
     * The tag argument is only logged: the stored tag is cleared for any tag. The removal task is
     * posted to the main looper, so the view work runs on the UI thread even when remove is called
     * from another thread.
     */
    fun remove(tag: String) {
        Log.d("FloatingView", "remove: tag=" + tag)

        mCurrentTag = null
        Handler(Looper.getMainLooper()).post(RemovalTask(target = this, code = 5))
    }

    /**
     * Runs under the instance lock, so two add calls cannot both build a view. A view of another
     * class is taken out of its parent before it is replaced, so it does not stay on screen
     * unreferenced.
     */
    private fun ensurePartyChat(context: Context?) {
        Log.d("FloatingView", "ensurePartyChat: context=" + context)

        synchronized (this) {
            if (mEnFloatingView is PartyChatFloatingView) {
                Log.d("FloatingView", "ensurePartyChat: if(mEnFloatingView instanceof PartyChatFloatingView) = true, returning")
            } else {
                Log.d("FloatingView", "ensurePartyChat: else branch, checking if need to remove old view")
                // 移除旧视图
                if (mEnFloatingView != null && ViewCompat.isAttachedToWindow(mEnFloatingView as FloatingMagnetView) && (mEnFloatingView as FloatingMagnetView).getParent() != null) {
                    Log.d("FloatingView", "ensurePartyChat: if(mEnFloatingView != null && isAttached && hasParent) = true, removing old view")
                    ((mEnFloatingView as FloatingMagnetView).getParent() as ViewGroup).removeView(mEnFloatingView as FloatingMagnetView)
                }
                Log.d("FloatingView", "ensurePartyChat: creating new PartyChatFloatingView")
                mEnFloatingView = PartyChatFloatingView(context!!.getApplicationContext())
                val layoutParams = createLayoutParams()
                // Keeps createLayoutParams' top margin but replaces its end and bottom margins
                // with s_2.h of 10 and of 110.
                val v: Float = 10.0f
                val endMargin: Int = s_2.h(v)
                layoutParams.setMargins(0, layoutParams.topMargin, endMargin, s_2.h(110.0f))
                (mEnFloatingView as FloatingMagnetView).setLayoutParams(layoutParams)
                // With no container yet this adds nothing; attach later moves the stored view into
                // the next allowed activity's frame.
                addViewToWindow(mEnFloatingView as FloatingMagnetView)
            }
        }
    }

    fun ensureVoiceCall(context: Application?) {
        Log.d("FloatingView", "ensureVoiceCall: context=" + context)

        synchronized (this) {
            // Unlike the party methods, this keeps any existing view whatever its class, so a
            // voice call requested while another view is shown leaves that view in place;
            // ensureMatchView follows the same rule.
            if (mEnFloatingView == null) {
                Log.d("FloatingView", "ensureVoiceCall: creating new VoiceCallFloatingView")
                mEnFloatingView = VoiceCallFloatingView(context!!.getApplicationContext())
                val layoutParams = createLayoutParams()
                (mEnFloatingView as FloatingMagnetView).setLayoutParams(layoutParams)
                addViewToWindow(mEnFloatingView as FloatingMagnetView)
            } else {
                Log.d("FloatingView", "ensureVoiceCall: if(mEnFloatingView != null) = true, returning")
            }
        }
    }

    fun ensureMatchView(context: Application?) {
        Log.d("FloatingView", "ensureMatchView: context=" + context)

        synchronized (this) {
            if (mEnFloatingView == null) {
                Log.d("FloatingView", "ensureMatchView: creating new MatchFloatingView")
                mEnFloatingView = MatchFloatingView(context!!.getApplicationContext())
                val layoutParams = createLayoutParams()
                (mEnFloatingView as FloatingMagnetView).setLayoutParams(layoutParams)
                addViewToWindow(mEnFloatingView as FloatingMagnetView)
            } else {
                Log.d("FloatingView", "ensureMatchView: if(mEnFloatingView != null) = true, returning")
            }
        }
    }

    fun ensurePartyUpvote(context: Application?) {
        Log.d("FloatingView", "ensurePartyUpvote: context=" + context)

        synchronized (this) {
            // Mirrors ensurePartyChat but keeps the margins from createLayoutParams, which for the
            // upvote tag stored by add are the upvote ones.
            if (mEnFloatingView !is PartyUpvoteFloatingView) {
                Log.d("FloatingView", "ensurePartyUpvote: else branch, checking if need to remove old view")
                // 移除旧视图
                if (mEnFloatingView != null && ViewCompat.isAttachedToWindow(mEnFloatingView as FloatingMagnetView) && (mEnFloatingView as FloatingMagnetView).getParent() != null) {
                    Log.d("FloatingView", "ensurePartyUpvote: if(mEnFloatingView != null && isAttached && hasParent) = true, removing old view")
                    ((mEnFloatingView as FloatingMagnetView).getParent() as ViewGroup).removeView(mEnFloatingView as FloatingMagnetView)
                }
                Log.d("FloatingView", "ensurePartyUpvote: creating new PartyUpvoteFloatingView")
                mEnFloatingView = PartyUpvoteFloatingView(context!!.getApplicationContext())
                val layoutParams = createLayoutParams()
                (mEnFloatingView as FloatingMagnetView).setLayoutParams(layoutParams)
                addViewToWindow(mEnFloatingView as FloatingMagnetView)
            } else {
                Log.d("FloatingView", "ensurePartyUpvote: if(mEnFloatingView instanceof PartyUpvoteFloatingView) = true, returning")
            }
        }
    }

    /**
     * Margins follow the stored tag. "float_party_upvote" gets end 0 and bottom s_2.h(384); any
     * other tag, or none after remove, gets end s_2.h(0) and bottom s_2.h(60).
     */
    fun createLayoutParams(): FrameLayout.LayoutParams {
        Log.d("FloatingView", "getParams: currentTag=" + mCurrentTag)

        val layoutParams = FrameLayout.LayoutParams(-2, -2)
        layoutParams.gravity = 8388693
        if (TextUtils.equals(mCurrentTag as String?, "float_party_upvote")) {
            Log.d("FloatingView", "getParams: if(currentTag.equals(\"float_party_upvote\")) = true, setting margins for upvote")

            layoutParams.setMargins(0, layoutParams.topMargin, 0, s_2.h(384.0f))
        } else {
            Log.d("FloatingView", "getParams: else branch, setting default margins")

            layoutParams.setMargins(0, layoutParams.topMargin, s_2.h(0.0f), s_2.h(60.0f))
        }
        return layoutParams
    }

    /**
     * Type 8 reads the baggage's sample rate, or 0.0 when it is absent. Any other type returns the
     * ignored slot, which for type 9 is secondRate; for example, FloatingView(true, 0.5,
     * 0.25).getRate() is 0.25.
     */
    fun getRate(): Double? {
        when (mType) {
            8 -> {
                val rate = (mCurrentTag as c_2).sampleRate
                return if (rate == null) 0.0 else rate
            }
            else -> return mIgnoredActivities as Double?
        }
    }

    /**
     * Names are stored as Class.getName, the same form isShownIn compares with
     * activity.javaClass.name. The list for a tag is created on first use, a null tag is a key
     * like any other, and a repeated name is not added twice.
     */
    fun ignoreActivity(activity: Class<*>, tag: String?) {
        Log.d("FloatingView", "ignoreActivity: tag=" + tag + ", activity=" + activity.getSimpleName())

        @Suppress("UNCHECKED_CAST")
        val ignoredActivities = mIgnoredActivities as MutableMap<String?, MutableList<String?>?>
        var list = ignoredActivities.get(tag)
        if (list == null) {
            Log.d("FloatingView", "ignoreActivity: if(ignoreActivity.get(tag) == null) = true, creating new list")
            list = ArrayList<String?>()
            ignoredActivities.put(tag, list)
        }
        if (list.contains(activity.getName())) {
            Log.d("FloatingView", "ignoreActivity: if(list.contains(activity)) = true, already exists, returning")
            return
        }
        Log.d("FloatingView", "ignoreActivity: adding activity to ignore list")
        list.add(activity.getName())
    }

    fun addViewToWindow(view: FloatingMagnetView?) {
        Log.d("FloatingView", "addViewToWindow: view=" + view + ", mContainer=" + mContainer)

        if (mContainer == null) {
            Log.d("FloatingView", "addViewToWindow: if(mContainer == null) = true, returning")
            return
        }
        Log.d("FloatingView", "addViewToWindow: adding view to container")
        (mContainer as FrameLayout).addView(view)
    }

    fun show(tag: String?) = add(tag)

    fun addFloatingView(tag: String?) = add(tag)

    fun removeFloatingView(tag: String) = remove(tag)

    /** An activity that belongs to the flow behind the floating view hides it, like an ignored one. */
    fun bindActivity(activity: Class<*>, tag: String?) = ignoreActivity(activity, tag)

    /** Whether the view of the current tag may stand in [activity]. */
    fun isShownIn(activity: Activity): Boolean {
        // An ignored name wins over a target list: an activity A both ignored and targeted for the
        // tag gets false, and with no targets and no ignore entry every activity gets true.
        val tag = mCurrentTag as String?
        @Suppress("UNCHECKED_CAST")
        val ignored = (mIgnoredActivities as MutableMap<String?, MutableList<String?>?>)[tag]
        if (ignored != null && ignored.contains(activity.javaClass.name)) return false
        val targets = targetActivities[tag]
        return targets.isNullOrEmpty() || targets.contains(activity.javaClass.name)
    }

    /**
     * The resumed [activity]'s content frame becomes the container, so a view added later shows
     * there; a view that exists already moves in. An activity the view may not stand in gets none.
     */
    fun attach(activity: Activity) {
        val root = getActivityRoot(activity) ?: return
        if (!isShownIn(activity)) {
            // The container is cleared even if another activity's frame was stored, so the next
            // ensure creates the view without adding it until an allowed activity resumes.
            detach(activity)
            mContainer = null
            return
        }
        mContainer = root
        // With no view yet, only the frame is remembered, for the next ensure method to add into.
        val view = mEnFloatingView as FloatingMagnetView? ?: return
        if (view.parent === root) return
        (view.parent as ViewGroup?)?.removeView(view)
        root.addView(view)
    }

    /**
     * Android stops the old activity after the next one resumes. The identity checks keep that
     * late stop from taking the view out of, or clearing the container of, the activity now shown.
     */
    fun detach(activity: Activity) {
        val root = getActivityRoot(activity) ?: return
        val view = mEnFloatingView as FloatingMagnetView?
        if (view != null && view.parent === root) root.removeView(view)
        if (mContainer === root) mContainer = null
    }

    /**
     * Run by the constructor's SetupTask: every resumed activity gets the view; one stopped (covered by another, or the
     * app sent away) or destroyed lets it go, so the view stands in no screen it was left on.
     */
    fun startFollowingActivities() {
        AppProvider.getApplication().registerActivityLifecycleCallbacks(ActivityAttacher())
    }

    inner class ActivityAttacher : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) = attach(activity)
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityDestroyed(activity: Activity) = detach(activity)
        override fun onActivityCreated(activity: Activity, savedInstanceState: android.os.Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) = detach(activity)
        override fun onActivitySaveInstanceState(activity: Activity, outState: android.os.Bundle) {}
    }

    // Builds a request from the stored parts and hands the encoded event to the scheduler's executor.
    fun send(event: PayloadMessage?) {
        val callback = m_2(26)
        val channel = mExtras as DeliveryChannel?
        val request = FloatingView(3)
        // Each required part is checked in turn, and a missing one ends in a NullPointerException
        // naming it before anything is encoded or scheduled.
        val context = mEnFloatingView as DeliveryContext?
        if (context == null) {
            throw NullPointerException("Null transportContext")
        }
        request.mEnFloatingView = context
        request.mContainer = event
        val name = mCurrentTag as String?
        if (name == null) {
            throw NullPointerException("Null transportName")
        }
        request.mCurrentTag = name
        val transformer = mIgnoredActivities as PayloadTransformer?
        if (transformer == null) {
            throw NullPointerException("Null transformer")
        }
        request.mIgnoredActivities = transformer
        val encoding = mContainer as PayloadEncoding?
        if (encoding == null) {
            throw NullPointerException("Null encoding")
        }
        request.mExtras = encoding
        if (!"".isEmpty()) {
            throw IllegalStateException("Missing required properties:" + "")
        }
        val requestContext = request.mEnFloatingView as DeliveryContext
        val requestName = request.mCurrentTag as String?
        val requestEvent = request.mContainer as PayloadMessage
        val requestTransformer = request.mIgnoredActivities as PayloadTransformer
        val requestEncoding = request.mExtras as PayloadEncoding
        // The channel must be a DeliveryRuntime: its clocks time the event and its scheduler runs
        // it.
        val runtime = channel as DeliveryRuntime
        val priority = requestEvent.priority
        // The context is rebuilt with the same backend name and extras but with the event's own
        // priority.
        val builder = DeliveryContext.builder()
        builder.y0(requestContext.backendName)
        builder.z0(priority)
        builder.e = requestContext.extras
        val prioritizedContext = builder.R()
        // The event record carries the name, the now() of the event clock and of the uptime clock,
        // and the payload after the transformer, which must yield a ByteArray, wrapped with the
        // encoding.
        val eventBuilder = r_2(2)
        eventBuilder.f = HashMap<String, String>()
        eventBuilder.d = (runtime.eventClock as TimeSource).now()
        eventBuilder.e = (runtime.uptimeClock as TimeSource).now()
        if (requestName == null) {
            throw NullPointerException("Null transportName")
        }
        eventBuilder.a_4 = requestName
        eventBuilder.k(EncodedData(requestEncoding, requestTransformer.apply(requestEvent.payload) as ByteArray))
        eventBuilder.b = null
        val eventRecord: DeliveryEvent = eventBuilder.c()
        val scheduler = runtime.scheduler as TaskScheduler
        val job = ScheduleJob(scheduler, prioritizedContext, callback, eventRecord, 1)
        // send returns once the job is handed to the scheduler's executor and reports no delivery
        // result itself.
        scheduler.executor.execute(job)
    }

    /**
     * For type 1 only: it stops the view's animation, ends the container's pending transition for
     * the view, then calls a() on the animation info. The log appears only when FragmentManager
     * logging is enabled at that level.
     */
    override fun onCancel() {
        (mEnFloatingView as View).clearAnimation()
        (mContainer as ViewGroup).endViewTransition(mEnFloatingView as View)
        (mIgnoredActivities as i_2).a()
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Animation from operation " + mExtras + " has been cancelled.")
        }
    }

    companion object {
        @Volatile
        @JvmField
        var mInstance: FloatingView? = null

        @JvmStatic
        fun getInstance(): FloatingView = get()!!

        @JvmStatic
        fun get(): FloatingView? {
            Log.d("FloatingView", "get: called")

            // Double-checked locking: the unlocked read skips the lock once the instance exists,
            // and the locked re-check stops two threads from building two. @Volatile makes the
            // assignment visible across threads.
            if (mInstance == null) {
                Log.d("FloatingView", "get: if(mInstance == null) = true, creating new instance")
                synchronized(FloatingView::class.java) {
                    if (mInstance == null) {
                        Log.d("FloatingView", "get: double check if(mInstance == null) = true, creating instance")
                        mInstance = FloatingView(0)
                    }
                }
            }
            return mInstance
        }

        @JvmStatic
        fun getActivityRoot(activity: Activity?): FrameLayout? {
            Log.d("FloatingView", "getActivityRoot: activity=" + (if (activity == null) "null" else activity.javaClass.simpleName))

            if (activity == null) {
                Log.d("FloatingView", "getActivityRoot: if(activity == null) = true, returning null")
                return null
            }
            try {
                // A missing content view, or one that is not a FrameLayout, fails the cast and
                // lands in the catch, so callers get null for both.
                val androidContent: FrameLayout = activity.getWindow().getDecorView().findViewById<View>(android.R.id.content) as FrameLayout
                Log.d("FloatingView", "getActivityRoot: successfully got root=" + androidContent)

                return androidContent
            } catch (e: Exception) {
                L_2.f("FloatingView", "getActivityRoot: exception occurred", e)

                e.printStackTrace()
                Log.d("FloatingView", "getActivityRoot: returning null after exception")

                return null
            }
        }
    }
}
