package app

import android.app.Application

/** The running application, for callers that need a context outside an activity. */
object AppContext {
    @JvmStatic
    fun get(): Application = app.context.AppHelper.getApplication()
}
