package utils

/** app.thread.ThreadUtil under the name these callers import. */
typealias ThreadUtils = app.thread.ThreadUtil
