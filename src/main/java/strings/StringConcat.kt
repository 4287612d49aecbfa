package strings

/** analytics.Analytics under the name these callers import. */
typealias StringConcat = analytics.Analytics
