package executor

/** app.thread.SchedulerHolder under the name these callers import. */
typealias ThreadExecutor = app.thread.SchedulerHolder
