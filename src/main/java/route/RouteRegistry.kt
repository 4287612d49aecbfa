package route

import java.util.Collections

/** The route paths an interceptor has taken over from the router. */
object RouteRegistry {
    @JvmField
    val handledPaths: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())
}
