package binding

/** app.ui.binding.LayoutVariantBinding under the name these callers import. */
typealias AvatarCardBinding = app.ui.binding.LayoutVariantBinding
