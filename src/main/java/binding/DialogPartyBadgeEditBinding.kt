package binding

/** app.ui.binding.ListBinding under the name these callers import. */
typealias DialogPartyBadgeEditBinding = app.ui.binding.ListBinding
