package common

/** ui.ViewUtils under the name these callers import. */
typealias ViewBindingHelper = ui.ViewUtils
