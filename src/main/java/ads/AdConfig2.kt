package ads

/** config.AdConfig2 under the name these callers import. */
typealias AdConfig2 = config.AdConfig2
