package app

/** The app's shared helpers, for Java callers that read them as fields. */
object AppGlobals {
    @JvmField
    val ThreadUtil: AppThread = app.thread.ThreadUtil
}
