package util

/** ui.ViewUtils under the name these callers import. */
typealias ViewUtils = ui.ViewUtils
