package app.callback

import android.content.Context
import tracker.ActivityTracker

/** The application context, under the names the SDK helpers read it by. */
object AppContextProvider {
    @JvmStatic
    fun getAppContext(): Context = ActivityTracker.getAppContext()

    @JvmStatic
    fun getContext(): Context = getAppContext()

    @JvmStatic
    val applicationContext: Context
        get() = getAppContext()
}
