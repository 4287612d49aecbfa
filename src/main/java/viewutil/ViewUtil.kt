package viewutil

/** ui.ViewUtils under the name these callers import. */
typealias ViewUtil = ui.ViewUtils
