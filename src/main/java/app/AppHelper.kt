package app

/** app.context.AppHelper under the name these callers import. */
typealias AppHelper = app.context.AppHelper
