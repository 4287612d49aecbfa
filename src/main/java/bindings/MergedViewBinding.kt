package bindings

/** app.ui.binding.PartyViewBinding under the name these callers import. */
typealias MergedViewBinding = app.ui.binding.PartyViewBinding
