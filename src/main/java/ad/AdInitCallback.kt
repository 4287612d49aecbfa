package ad

/** Told when the ad SDK has finished initialising. */
interface AdInitCallback {
    fun onInitFinished()
}
