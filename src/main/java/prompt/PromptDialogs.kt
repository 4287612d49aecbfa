package prompt

/** dialogs.DialogHelper under the name these callers import. */
typealias PromptDialogs = dialogs.DialogHelper
