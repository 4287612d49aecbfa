package messaging

/** app.util.ToastAndJsonUtils under the name these callers import. */
typealias MessageUserUtils = app.util.ToastAndJsonUtils
