package binding

/** app.ui.binding.MultiLayoutBinding3 under the name these callers import. */
typealias LoverLetterBinding = app.ui.binding.MultiLayoutBinding3
