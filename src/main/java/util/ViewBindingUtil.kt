package util

/** ui.ViewUtils under the name these callers import. */
typealias ViewBindingUtil = ui.ViewUtils
