package ga

/** analytics.AnalyticsManager under the name these callers import. */
typealias GAManagerHolder = analytics.AnalyticsManager
