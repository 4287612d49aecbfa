package app.log

import com.sylabex.ofo.BuildConfig

/** Whether the router writes its diagnostic log; on in debug builds, and can be switched at run time. */
object LogConfig {
    @JvmField
    var enabled: Boolean = BuildConfig.DEBUG
}
