package thread

/** app.thread.ThreadUtil under the name these callers import. */
typealias AppThreadUtil = app.thread.ThreadUtil
