package timeutil

/** app.thread.TimeUtils under the name these callers import. */
typealias AppGlobalsTime = app.thread.TimeUtils
