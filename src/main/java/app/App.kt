package app

import android.app.Application

/** The running application, for Java callers. */
object App {
    @JvmStatic
    fun getContext(): Application = app.context.AppHelper.getApplication()
}
