package callback

/** A callback of an event without a payload. */
interface VoidCallback {
    fun call()
}
