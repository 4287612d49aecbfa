package app.analytics

/** analytics.Analytics under the name these callers import. */
typealias EventFactory = analytics.Analytics
