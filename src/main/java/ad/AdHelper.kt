package ad

/** app.ad.AdConfigHolder under the name these callers import. */
typealias AdHelper = app.ad.AdConfigHolder
