package prefs

/** app.thread.TimeUtils under the name these callers import. */
typealias PrefsHelper = app.thread.TimeUtils
