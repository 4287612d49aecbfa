package app.analyse

/** com.valdator.app.analyse.GAModel under the name these callers import. */
typealias AnalyseTracker = com.valdator.app.analyse.GAModel
