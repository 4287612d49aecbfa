package navigation

/** dialogs.DialogHelper under the name these callers import. */
typealias ViewFinder = dialogs.DialogHelper
