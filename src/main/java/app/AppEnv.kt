package app

import android.content.Context
import com.blankj.utilcode.util.Utils

/** The app's environment: its application context. */
object AppEnv {
    @JvmStatic
    fun context(): Context = Utils.getApp()
}
