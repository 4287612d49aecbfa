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
import androidx.core.view.ViewCompat
import appcontext.AppContextHolder as AppProvider
import com.sylabex.OfoApp
import com.sylabex.ofo.util.AppUtils
import com.sylabex.party.dialog.animation.RemovalTask
import io.sentry.android.core.L_2
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.internal.s_2

/**
 * The app's single floating window manager: add(tag) creates the floating view for a tag (party
 * chat, voice call, match, party upvote) and every resumed activity gets it in its content frame,
 * unless the activity is ignored for that tag or the tag has target activities that do not
 * include it. get() builds the shared instance.
 */
class FloatingView {
    @JvmField var mType = 0
    @JvmField var mContainer: Any? = null
    @JvmField var mEnFloatingView: Any? = null
    @JvmField var mExtras: Any? = null
    @JvmField var mIgnoredActivities: Any? = null
    @JvmField var mCurrentTag: Any? = null

    /** Per tag, the activity class names the view is shown in; a tag with none is shown everywhere. */
    val targetActivities = HashMap<String?, MutableList<String>>()

    /** The shown floating view and its container, under the names the removal task reads. */
    var enFloatingView: Any?
        get() = mEnFloatingView
        set(value) { mEnFloatingView = value }

    val container: Any?
        get() = mContainer

    constructor() {
        mType = 0
        // The shared instance starts with an empty ignore map and extras map, and follows the
        // activities from the main thread.
        mIgnoredActivities = HashMap<String?, MutableList<String?>?>()
        mExtras = HashMap<Any?, Any?>()
        Log.d("FloatingView", "FloatingView: constructor called")
        AppUtils.execute(Runnable {
            AppProvider.getApplication().registerActivityLifecycleCallbacks(ActivityAttacher())
        })
    }

    fun add(tag: String?) {
        Log.d("FloatingView", "add: tag=" + tag + ", view=null")

        // The tag is stored before any ensure call, because createLayoutParams() reads it to pick
        // the margins. An unknown tag is stored and nothing is created.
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

    fun remove(tag: String) {
        Log.d("FloatingView", "remove: tag=" + tag)

        // The tag is cleared at once, but the removal runs later as a posted main-thread task. The
        // tag argument is only logged.
        mCurrentTag = null
        Handler(Looper.getMainLooper()).post(RemovalTask(this, 5))
    }

    private fun ensurePartyChat(context: Context?) {
        Log.d("FloatingView", "ensurePartyChat: context=" + context)

        // Any other kind of view is replaced here. ensureVoiceCall and ensureMatchView instead
        // keep whatever view is already stored. The old view is detached only when it is attached
        // and has a parent; otherwise it is simply dropped.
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
                // Built on the application context, so the view holds no activity.
                mEnFloatingView = PartyChatFloatingView(context!!.getApplicationContext())
                val layoutParams = createLayoutParams()
                val v: Float = 10.0f
                val endMargin: Int = s_2.h(v)
                // Keeps the top margin from createLayoutParams() and overrides the end margin with
                // s_2.h(10f) and the bottom margin with s_2.h(110f).
                layoutParams.setMargins(0, layoutParams.topMargin, endMargin, s_2.h(110.0f))
                (mEnFloatingView as FloatingMagnetView).setLayoutParams(layoutParams)
                addViewToWindow(mEnFloatingView as FloatingMagnetView)
            }
        }
    }

    fun ensureVoiceCall(context: Application?) {
        Log.d("FloatingView", "ensureVoiceCall: context=" + context)

        synchronized (this) {
            // Creates a view only when none is stored. If a party chat view is showing, a voice
            // call request leaves it in place.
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
            // Same replace rule as ensurePartyChat: any stored view of another kind is detached
            // and replaced.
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

    fun createLayoutParams(): FrameLayout.LayoutParams {
        Log.d("FloatingView", "getParams: currentTag=" + mCurrentTag)

        // -2 is WRAP_CONTENT for both width and height.
        val layoutParams = FrameLayout.LayoutParams(-2, -2)
        layoutParams.gravity = 8388693
        // Reads mCurrentTag as a String, so it must hold a String or null. Only the upvote tag
        // gets the s_2.h(384f) bottom margin; every other tag gets s_2.h(60f).
        if (TextUtils.equals(mCurrentTag as String?, "float_party_upvote")) {
            Log.d("FloatingView", "getParams: if(currentTag.equals(\"float_party_upvote\")) = true, setting margins for upvote")

            layoutParams.setMargins(0, layoutParams.topMargin, 0, s_2.h(384.0f))
        } else {
            Log.d("FloatingView", "getParams: else branch, setting default margins")

            layoutParams.setMargins(0, layoutParams.topMargin, s_2.h(0.0f), s_2.h(60.0f))
        }
        return layoutParams
    }

    fun ignoreActivity(activity: Class<*>, tag: String?) {
        Log.d("FloatingView", "ignoreActivity: tag=" + tag + ", activity=" + activity.getSimpleName())

        @Suppress("UNCHECKED_CAST")
        val ignoredActivities = mIgnoredActivities as MutableMap<String?, MutableList<String?>?>
        // One list of class names per tag, and a null tag is a valid key. Adding the same activity
        // twice leaves a single entry.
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

        // With no container the view is still created and stored, but it is never shown.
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
            detach(activity)
            mContainer = null
            return
        }
        mContainer = root
        val view = mEnFloatingView as FloatingMagnetView? ?: return
        if (view.parent === root) return
        (view.parent as ViewGroup?)?.removeView(view)
        root.addView(view)
    }

    fun detach(activity: Activity) {
        val root = getActivityRoot(activity) ?: return
        val view = mEnFloatingView as FloatingMagnetView?
        if (view != null && view.parent === root) root.removeView(view)
        if (mContainer === root) mContainer = null
    }

    inner class ActivityAttacher : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) = attach(activity)
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityDestroyed(activity: Activity) = detach(activity)
        override fun onActivityCreated(activity: Activity, savedInstanceState: android.os.Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: android.os.Bundle) {}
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

            // Double-checked locking. @Volatile makes the instance built inside the lock visible
            // to later unlocked reads.
            if (mInstance == null) {
                Log.d("FloatingView", "get: if(mInstance == null) = true, creating new instance")
                synchronized(FloatingView::class.java) {
                    if (mInstance == null) {
                        Log.d("FloatingView", "get: double check if(mInstance == null) = true, creating instance")
                        mInstance = FloatingView()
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
                // If the content view is not a FrameLayout, the cast failure is caught below and
                // null is returned.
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
