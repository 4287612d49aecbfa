package tracker

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.Utils
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.MainActivity
import com.sylabex.party.gift.board.BoardLayoutView
import com.sylabex.party.lucky.LuckyBagBroadcast
import java.lang.ref.WeakReference
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

/**
 * Keeps the live activities in the order they were last resumed, so the code can reach the one
 * on top. [init] registers it with the Application once, before the first activity starts.
 */
object ActivityTracker : Application.ActivityLifecycleCallbacks {

    /** Live activities, the most recently resumed last. */
    private val activities = ArrayList<WeakReference<Activity>>()

    @Volatile
    private var application: Application? = null

    /** The main screen, set by MainActivity when it is created. */
    @JvmStatic
    var mainActivity: WeakReference<MainActivity>? = null

    /** Starts tracking; a later call for the same Application does nothing (a new one, as a test host makes, replaces it). */
    @JvmStatic
    @Synchronized
    fun init(app: Application) {
        if (application === app) return
        application?.unregisterActivityLifecycleCallbacks(this)
        activities.clear()
        application = app
        app.registerActivityLifecycleCallbacks(this)
    }

    @Synchronized
    private fun remove(activity: Activity) {
        activities.removeAll { it.get() == null || it.get() === activity }
    }

    @Synchronized
    private fun moveToTop(activity: Activity) {
        remove(activity)
        activities.add(WeakReference(activity))
    }

    /** The topmost app activity that is not finishing, or null when none is alive. */
    @Synchronized
    private fun top(): BaseActivity? {
        for (i in activities.indices.reversed()) {
            val activity = activities[i].get()
            if (activity is BaseActivity && !activity.isFinishing) return activity
        }
        return null
    }

    @JvmStatic fun getTopActivity(): BaseActivity? = top()
    @JvmStatic fun topActivity(): BaseActivity? = top()
    @JvmStatic fun currentActivity(): BaseActivity? = top()
    @JvmStatic fun getCurrentActivity(): BaseActivity? = top()
    @JvmStatic fun current(): BaseActivity? = top()
    @JvmStatic fun getInstance(): BaseActivity? = top()
    @JvmStatic fun getActivity(): BaseActivity? = top()

    @JvmStatic fun currentContext(): Context? = top()
    @JvmStatic fun getCurrentContext(): Context? = top()
    @JvmStatic fun getContext(): Context? = top()
    @JvmStatic fun topActiveContext(): Context? = top()

    /** The Application: the one tracked, else the app's own. */
    @JvmStatic fun getAppContext(): Context = application ?: Utils.getApp()
    @JvmStatic fun appContext(): Context = getAppContext()

    /** A parent job whose children fail independently. */
    @JvmStatic fun createJob(): CompletableJob = SupervisorJob()

    /** Queues [broadcast] on the gift board of the top activity, if it shows one. */
    @JvmStatic
    fun showLuckyBag(broadcast: LuckyBagBroadcast) {
        val activity = top() ?: return
        val board = findBoard(activity.window.decorView) ?: return
        board.pendingMessages.add(broadcast)
        board.showPendingMessages()
    }

    @JvmStatic
    fun showLuckyBagBroadcast(broadcast: LuckyBagBroadcast) = showLuckyBag(broadcast)

    private fun findBoard(view: View): BoardLayoutView? {
        if (view is BoardLayoutView && view.isShown) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findBoard(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = moveToTop(activity)
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) = moveToTop(activity)
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) = remove(activity)
}
