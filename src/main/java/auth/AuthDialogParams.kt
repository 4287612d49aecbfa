package auth

/** events.AuthDialogParams under the name these callers import. */
typealias AuthDialogParams = events.AuthDialogParams
