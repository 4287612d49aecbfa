package W4

/** The three-row binding under the name some screens import. */
typealias TripleRowBinding = app.ui.binding.TripleRowBinding
