package ads

/** app.ad.AdConfCallback under the name these callers import. */
typealias AdConfigCallback = app.ad.AdConfCallback
