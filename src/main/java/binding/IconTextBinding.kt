package binding

/** app.ui.binding.ImageTextPairBinding under the name these callers import. */
typealias IconTextBinding = app.ui.binding.ImageTextPairBinding
