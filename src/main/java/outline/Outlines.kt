package outline

/** analytics.Analytics under the name these callers import. */
typealias Outlines = analytics.Analytics
