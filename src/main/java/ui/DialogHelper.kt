package ui

/** dialogs.DialogHelper under the name these callers import. */
typealias DialogHelper = dialogs.DialogHelper
