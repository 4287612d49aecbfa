package base

/** app.thread.SchedulerHolder under the name these callers import. */
typealias UiThread = app.thread.SchedulerHolder
