package helpers

/** analytics.Analytics under the name these callers import. */
typealias Analytics = analytics.Analytics
