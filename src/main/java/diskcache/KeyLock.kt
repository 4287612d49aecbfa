package diskcache

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * The write lock of one disk-cache key and the number of threads that hold or wait for it; a
 * lock that no thread wants any more goes back to a small pool.
 */
class KeyLock {
    @JvmField
    val lock: Lock = ReentrantLock()

    @JvmField
    var interestedThreads: Int = 0
}
