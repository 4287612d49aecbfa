package dialogs

/** DialogHelper under the name these callers import. */
typealias DialogShower = DialogHelper
