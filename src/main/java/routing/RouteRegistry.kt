package routing

import android.net.Uri
import androidx.collection.ArraySet
import java.util.concurrent.ConcurrentHashMap

/**
 * The router's targets by class (route.RouteMeta), for ordering interceptors and targets by
 * priority. Targets are added with [register]; there is no generated route table to load besides.
 */
object RouteRegistry {
    @JvmField
    val metaByClass: MutableMap<Class<*>, RouteMeta> = ConcurrentHashMap()

    @JvmStatic
    fun register(meta: RouteMeta) {
        val target = meta.targetClass ?: return
        metaByClass[target] = meta
    }

    /** Targets registered under a name (interceptors that routes name instead of giving their class). */
    @JvmField
    val namedRoutes: MutableMap<String, RouteMeta> = ConcurrentHashMap()

    /** The registered targets whose scheme, host and path patterns fit [uri]. */
    @JvmStatic
    fun findRoutes(uri: Uri?): MutableSet<RouteMeta> {
        ensureLoaded()
        val found = ArraySet<RouteMeta>()
        if (uri != null) metaByClass.values.filterTo(found) { it.matches(uri) }
        return found
    }

    /** Makes sure the route table is loaded before it is read; registered targets are all there is. */
    @JvmStatic
    fun ensureLoaded() {
    }
}
