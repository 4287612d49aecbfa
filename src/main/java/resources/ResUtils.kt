package resources

/** ui.ViewUtils under the name these callers import. */
typealias ResUtils = ui.ViewUtils
