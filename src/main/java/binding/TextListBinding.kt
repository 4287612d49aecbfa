package binding

/** app.ui.binding.StatsBinding under the name these callers import. */
typealias TextListBinding = app.ui.binding.StatsBinding
