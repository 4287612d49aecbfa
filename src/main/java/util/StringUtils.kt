package util

/** analytics.Analytics under the name these callers import. */
typealias StringUtils = analytics.Analytics
