package binding

/** app.ui.binding.ItemDividedCardBinding under the name these callers import. */
typealias ActivityNoticeBinding = app.ui.binding.ItemDividedCardBinding
