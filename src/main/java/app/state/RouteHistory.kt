package app.state

/**
 * The routes the interceptors have seen ([GlobalState.routeHistory]), so a route that comes back is
 * let through instead of being intercepted again.
 */
object RouteHistory {

    @JvmStatic
    fun isRecorded(uri: String): Boolean = synchronized(GlobalState.routeHistory) {
        GlobalState.routeHistory.contains(uri)
    }

    @JvmStatic
    fun record(uri: String) {
        synchronized(GlobalState.routeHistory) {
            GlobalState.routeHistory.add(uri)
        }
    }
}
