package executor

/** app.thread.SchedulerHolder under the name these callers import. */
typealias AppExecutors = app.thread.SchedulerHolder
