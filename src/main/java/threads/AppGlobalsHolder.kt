package threads

import app.thread.SchedulerHolder

/** The app's shared threads (SchedulerHolder) for Java callers that reach them through [instance]. */
object AppGlobalsHolder {
    @JvmField
    val instance: SchedulerHolder = SchedulerHolder
}
