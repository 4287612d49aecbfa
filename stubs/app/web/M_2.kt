// Stand-in for the Facebook SDK's utilities under the short name the code calls.
package app.web

import com.facebook.FacebookSdk
import com.facebook.GraphRequestBatch
import org.json.JSONArray

object M_2 {
    /** Whether the SDK's data processing is restricted: with no Facebook app configured, it is. */
    @JvmStatic
    fun A(): Boolean = true

    /** Runs [runnable] on the SDK's background executor. */
    @JvmStatic
    fun O(runnable: Runnable) {
        FacebookSdk.getExecutor().execute(runnable)
    }

    /** The strings of [array], null for a null array. */
    @JvmStatic
    fun g(array: JSONArray?): Set<String>? {
        if (array == null) return null
        val set = HashSet<String>()
        for (i in 0 until array.length()) {
            set.add(array.getString(i))
        }
        return set
    }

    /** Gets a batch of Graph requests ready to be sent: no request of it is sent twice. */
    @JvmStatic
    fun I(batch: GraphRequestBatch) {
        batch.requests.distinct().let {
            batch.requests.clear()
            batch.requests.addAll(it)
        }
    }
}
