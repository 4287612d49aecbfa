package router

/** State the router's screens share for this run of the app. */
object RouterSession {
    /** Wall-clock time (ms) until which the claim bubble tip stays hidden; 0 when it is not held back. */
    @JvmField
    var claimBubbleCallback: Long = 0L
}
