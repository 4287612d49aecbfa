package threading

/** app.thread.SchedulerHolder under the name these callers import. */
typealias AppHandler = app.thread.SchedulerHolder
