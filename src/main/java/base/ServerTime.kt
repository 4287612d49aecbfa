package base

/** app.thread.TimeUtils under the name these callers import. */
typealias ServerTime = app.thread.TimeUtils
