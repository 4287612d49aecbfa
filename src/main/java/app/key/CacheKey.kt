package app.key

/** The key a cached file is stored under: Glide's cache key (its digest names the file). */
typealias CacheKey = com.bumptech.glide.load.Key
