package app.analyse

/** analytics.Analytics under the name these callers import. */
typealias EventFactory = analytics.Analytics
