package com.sylabex.ofo.business.analyse

/** GAEvent under the names some callers give it. */
typealias AnalyticsEvent = GAEvent

typealias TrackEvent = GAEvent

typealias AnalyseEvent = GAEvent
