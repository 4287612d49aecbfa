package sdklog

/**
 * Whether the third-party SDKs' own logging is on, and the logger their messages go to when it is
 * (LogUtils.initLogan installs a LogUtils).
 */
object SdkLogSettings {
    @JvmField
    @Volatile
    var enabled = false

    @JvmField
    @Volatile
    var logger: Any? = null
}
