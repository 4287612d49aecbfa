package common

/** app.thread.TimeUtils under the name these callers import. */
typealias TimeUtil = app.thread.TimeUtils
