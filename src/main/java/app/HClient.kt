package app

/** app.context.AppHelper under the name these callers import. */
typealias HClient = app.context.AppHelper
