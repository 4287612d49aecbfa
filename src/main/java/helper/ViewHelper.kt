package helper

/** ui.ViewUtils under the name these callers import. */
typealias ViewHelper = ui.ViewUtils
