package nav

/** dialogs.DialogHelper under the name these callers import. */
typealias DialogLauncher = dialogs.DialogHelper
