package constants

/** Names of the files the app writes. */
object FileNames {
    /** The local log of tracked events, in the external cache directory. */
    const val eventLogFileName: String = "event_log/events.txt"
}
