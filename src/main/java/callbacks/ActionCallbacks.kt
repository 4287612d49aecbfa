package callbacks

/** listener.PageChangeListener under the name these callers import. */
typealias ActionCallbacks = listener.PageChangeListener
