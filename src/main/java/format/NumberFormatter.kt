package format

/** app.context.AppHelper under the name these callers import. */
typealias NumberFormatter = app.context.AppHelper
