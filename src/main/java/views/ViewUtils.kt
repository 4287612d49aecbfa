package views

/** ui.ViewUtils under the name these callers import. */
typealias ViewUtils = ui.ViewUtils
