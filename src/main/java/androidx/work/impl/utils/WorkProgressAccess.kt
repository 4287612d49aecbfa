package androidx.work.impl.utils

import androidx.work.impl.WorkDatabase

/** WorkProgressUpdater's package-private log tag and database, for the app's own progress-writing step. */
object WorkProgressAccess {
    @JvmField
    val TAG: String = WorkProgressUpdater.TAG

    @JvmStatic
    fun database(updater: WorkProgressUpdater): WorkDatabase = updater.mWorkDatabase
}
