package utils

/** ui.WindowUtils under the name these callers import. */
typealias WindowUtils = ui.WindowUtils
