package crashguard

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap

/**
 * Keeps a failing piece of code from failing again: once [handleThrowable] has seen an error from
 * an object (or a class), [isObjectCrashing] answers true for it and its callers skip the work.
 */
object CrashGuard {
    private val crashing: MutableSet<Any> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap<Any, Boolean>()))

    @JvmStatic
    fun isObjectCrashing(o: Any): Boolean = crashing.contains(o)

    @JvmStatic
    fun isCrashing(o: Any): Boolean = isObjectCrashing(o)

    /** Marks [o] as crashing and logs [t]. */
    @JvmStatic
    fun handleThrowable(o: Any, t: Throwable) {
        crashing.add(o)
        Log.e("CrashGuard", "disabled after a crash: $o", t)
    }
}
