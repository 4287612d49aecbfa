package analyse

/** analytics.Analytics under the name these callers import. */
typealias Events = analytics.Analytics
