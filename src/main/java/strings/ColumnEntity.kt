package strings

/** ui.ViewUtils under the name these callers import. */
typealias ColumnEntity = ui.ViewUtils
