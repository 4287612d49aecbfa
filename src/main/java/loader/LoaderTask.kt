package loader

import java.util.concurrent.atomic.AtomicBoolean

/** The state of a background load (the loader library keeps its own task class package-private). */
class ModernAsyncTask {
    enum class Status { PENDING, RUNNING, FINISHED }
}

/** A loader that hears how one of its background loads ended. */
interface TaskLoader {
    fun dispatchOnCancelled(task: LoaderTask, data: Any?)
    fun dispatchOnLoadComplete(task: LoaderTask, data: Any?)
}

/**
 * One background load of [loader]: [cancelled] is set when it is called off, and [status] turns
 * FINISHED once its result went to the loader (androidx.appcompat.widget.j_2 kind 7 delivers it).
 */
class LoaderTask(@JvmField val loader: TaskLoader) {
    @JvmField
    val cancelled = AtomicBoolean(false)

    @JvmField
    @Volatile
    var status = ModernAsyncTask.Status.PENDING
}
