package ui

/** WindowUtils under the name these callers import. */
typealias WindowHelper = WindowUtils
