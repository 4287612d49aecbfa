package binding

/** app.ui.binding.PartyCardBinding under the name these callers import. */
typealias GiftRewardMessageBinding = app.ui.binding.PartyCardBinding
