package common

/** ui.ViewUtils under the name these callers import. */
typealias ResourceUtils = ui.ViewUtils
