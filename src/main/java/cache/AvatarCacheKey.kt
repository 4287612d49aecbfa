package cache

/** app.cachekey.AvatarCacheKey under the name these callers import. */
typealias AvatarCacheKey = app.cachekey.AvatarCacheKey
