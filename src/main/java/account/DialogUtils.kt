package account

/** dialogs.DialogUtils under the name these callers import. */
typealias DialogUtils = dialogs.DialogUtils
