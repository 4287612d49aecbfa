package thread

/** app.thread.SchedulerHolder under the name these callers import. */
typealias MainThread = app.thread.SchedulerHolder
