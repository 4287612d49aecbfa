package thread

/** app.thread.SchedulerHolder under the name these callers import. */
typealias AppGlobals = app.thread.SchedulerHolder
