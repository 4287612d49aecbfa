package app.eventbus

import java.util.logging.Level

/** Where log lines go: a message at a level, or a message with the throwable it reports. */
interface LogSink {
    fun logError(level: Level, message: String, throwable: Throwable)

    fun logMessage(level: Level, message: String)
}
