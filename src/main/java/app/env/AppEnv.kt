package app.env

import android.app.Application
import com.sylabex.ofo.util.EnvironmentUtils

/** The app's environment: its context, and what the test backend environment leaves out. */
object AppEnv {
    @JvmStatic
    fun getAppContext(): Application = app.context.AppHelper.getApplication()

    /** The photo certification is skipped against the test backend only. */
    @JvmStatic
    fun isAuthenticationSkipped(): Boolean = EnvironmentUtils.isTestEnv()
}
