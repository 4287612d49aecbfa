package analytics

/** Analytics (the GAEvent builders and senders) under the name these callers import. */
typealias EventBuilders = Analytics
