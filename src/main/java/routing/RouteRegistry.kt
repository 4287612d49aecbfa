package routing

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

    /** Makes sure the route table is loaded before it is read; registered targets are all there is. */
    @JvmStatic
    fun ensureLoaded() {
    }
}
