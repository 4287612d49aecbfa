package app.callback

import android.content.Context
import com.blankj.utilcode.util.Utils

/** The application context, under the names the SDK helpers read it by. */
object AppContextProvider {
    @JvmStatic
    fun getAppContext(): Context = Utils.getApp()

    @JvmStatic
    fun getContext(): Context = getAppContext()

    @JvmStatic
    val applicationContext: Context
        get() = getAppContext()
}
