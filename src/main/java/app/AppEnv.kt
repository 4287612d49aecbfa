package app

import android.content.Context
import tracker.ActivityTracker

/** The app's environment: its application context. */
object AppEnv {
    @JvmStatic
    fun context(): Context = ActivityTracker.getAppContext()
}
