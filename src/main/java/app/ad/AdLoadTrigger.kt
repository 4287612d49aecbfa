package app.ad

/** Starts the load of a full-screen ad (e.g. the splash's app-open ad). */
interface AdLoadTrigger {
    fun startAdLoad()
}
