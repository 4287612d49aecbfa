package utils

/** ui.ViewUtils under the name these callers import. */
typealias ViewExt = ui.ViewUtils
