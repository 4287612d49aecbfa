package common

import android.app.Application
import com.sylabex.compat.BaseActivity
import tracker.ActivityTracker

/** The running application and the activity on top, for code without a context of its own. */
object AppContextHolder {
    @JvmStatic
    fun get(): Application = app.context.AppHelper.getApplication()

    @JvmStatic
    fun getAppContext(): Application = get()

    @JvmStatic
    fun currentActivity(): BaseActivity? = ActivityTracker.currentActivity()
}
