package binding

/** app.ui.binding.UserInfoHeaderBinding under the name these callers import. */
typealias CpUpgradeBinding = app.ui.binding.UserInfoHeaderBinding
