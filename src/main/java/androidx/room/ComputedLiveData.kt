/*
 * Keeps a LiveData value in step with a Room query for as long as it has observers. Task t
 * computes the value through the callable o and posts it, and task u marks the value stale and
 * schedules t. The three flags q, r and s are shared by these tasks. Going active adds this
 * instance to the container's secondary set and runs t; going inactive only removes it.
 */
package androidx.room

import androidx.lifecycle.MutableLiveData

import app.eventbus.TypedHolder

import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData which computes its value if there are active observers.
 */
class ComputedLiveData<T> (
    database: RoomDatabase,
    container: TypedHolder,
    computeFunction: Callable<T>,
    tableNames: Array<String>) : MutableLiveData<T>() {
    val l: RoomDatabase = database
    val m: TypedHolder = container
    /**
     * Fixed at false, so every executor choice here picks the query executor.
     */
    val n: Boolean = false
    val o: Callable<T> = computeFunction
    val p: ComputedLiveDataObserver = ComputedLiveDataObserver(tableNames, this)
    /**
     * Pending-recompute flag; it starts true so the first run of t computes a value.
     */
    val q: AtomicBoolean = AtomicBoolean(true)
    /**
     * Set while t computes, so only one thread runs the compute loop at a time.
     */
    val r: AtomicBoolean = AtomicBoolean(false)
    /**
     * Set once the table observer is registered, so registration happens only once.
     */
    val s: AtomicBoolean = AtomicBoolean(false)
    val t: ComputedLiveDataTask<T> = ComputedLiveDataTask(this, 0)
    val u: ComputedLiveDataTask<T> = ComputedLiveDataTask(this, 1)

    @Suppress("UNCHECKED_CAST")
    public override fun onActive() {
        (m.secondary as MutableSet<Any>).add(this)
        val executor: Executor = if (n) {
            l.transactionExecutor
        } else {
            l.queryExecutor
        }
        executor.execute(t)
    }

    @Suppress("UNCHECKED_CAST")
    public override fun onInactive() {
        (m.secondary as MutableSet<Any>).remove(this)
    }
}
