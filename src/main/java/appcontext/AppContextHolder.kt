package appcontext

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.sylabex.compat.BaseActivity
import tracker.ActivityTracker

/**
 * The running Application, for code that has no context of its own, and the activity on top.
 * The other appcontext names (ContextProvider, ContextHolder, AppProvider, AppContext...) are
 * imported as this object.
 */
object AppContextHolder {
    @JvmStatic
    fun getApplication(): Application = Utils.getApp()

    @JvmStatic
    fun getContext(): Application = getApplication()

    @JvmStatic
    fun get(): Application = getApplication()

    /** The topmost live activity, or null when none is. */
    @JvmStatic
    fun current(): BaseActivity? = ActivityTracker.current()
}

/** The running Application. */
fun getApplication(): Application = AppContextHolder.getApplication()
