package thread

/** app.thread.SchedulerHolder under the name these callers import. */
typealias TaskDispatcher = app.thread.SchedulerHolder
