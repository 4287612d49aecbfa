package binding

/** app.ui.binding.MultiTypeBinding under the name these callers import. */
typealias AvatarMessageBinding = app.ui.binding.MultiTypeBinding
