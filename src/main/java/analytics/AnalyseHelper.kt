package analytics

/** Analytics under the name these callers import. */
typealias AnalyseHelper = Analytics
