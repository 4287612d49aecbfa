package shared

/** analytics.Analytics under the name these callers import. */
typealias Helpers = analytics.Analytics
