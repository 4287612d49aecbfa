package viewbinding

/** app.ui.binding.PartyBoostBinding under the name these callers import. */
typealias DialogHoldAPartyBinding = app.ui.binding.PartyBoostBinding
