package messaging

/** app.util2.ToastAndJsonUtils under the name these callers import. */
typealias MessageUserUtils = app.util2.ToastAndJsonUtils
