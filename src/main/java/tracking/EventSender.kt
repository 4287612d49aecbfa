package tracking

/** analytics.Analytics under the name these callers import. */
typealias EventSender = analytics.Analytics
