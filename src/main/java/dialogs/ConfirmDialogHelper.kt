package dialogs

/** DialogHelper under the name these callers import. */
typealias ConfirmDialogHelper = DialogHelper
