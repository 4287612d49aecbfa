package scheduler

/** app.thread.SchedulerHolder under the name these callers import. */
typealias TaskScheduler = app.thread.SchedulerHolder
