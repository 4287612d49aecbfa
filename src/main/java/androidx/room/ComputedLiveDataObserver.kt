package androidx.room

import androidx.arch.core.executor.ArchTaskExecutor

/** Watches the tables of a database live data and schedules its recompute on the main thread. */
class ComputedLiveDataObserver(tableNames: Array<String>, private val liveData: ComputedLiveData<*>) : InvalidationTracker.Observer(tableNames) {
    override fun onInvalidated(tables: MutableSet<String>) {
        ArchTaskExecutor.getInstance().executeOnMainThread(liveData.u)
    }
}
