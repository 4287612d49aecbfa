package global

/** app.AppContext under the name these callers import. */
typealias GlobalContext = app.AppContext
