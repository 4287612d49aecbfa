package dialogs

/** DialogHelper under the name these callers import. */
typealias DialogPresenter = DialogHelper
