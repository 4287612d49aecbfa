package startup

/** Set once the app has come to the foreground for the first time in this process. */
object AppStartFlag {
    @JvmStatic
    @Volatile
    var started: Boolean = false
}
